/*
 * The module entry for the platform utilities. It contributes the Koin definitions in
 * utilPlatformModules and needs no other module. It does nothing at install or at registration.
 */
package nl.garnolin.mcdpg.amalia.util.platform

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.platform.di.utilPlatformModules
import org.koin.core.module.Module

/**
 * Android utilities of the SDK: device information, the process lifecycle and the main looper.
 */
public class AmaliaUtilPlatformModule(
    settingsBuilder: AmaliaUtilPlatformSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaUtilPlatformSettings>(AmaliaUtilPlatformSettings.Builder().apply(settingsBuilder).build()) {

    override fun provideKoinModules(): List<Module> = utilPlatformModules

    /**
     * Empty, so the dependency check in AmaliaSdk.install always passes for this module.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
