/*
 * Module of the shared activity helpers: its settings come from running the host's block on a
 * builder and building it, and it adds no Koin modules, needs no other module and does nothing on
 * install or registration.
 */
package nl.garnolin.mcdpg.amalia.common.activity

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * Activity helpers of the SDK's screens.
 */
public class AmaliaCommonActivityModule(
    settingsBuilder: AmaliaCommonActivitySettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaCommonActivitySettings>(AmaliaCommonActivitySettings.Builder().apply(settingsBuilder).build()) {

    override fun provideKoinModules(): List<Module> = emptyList()

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
