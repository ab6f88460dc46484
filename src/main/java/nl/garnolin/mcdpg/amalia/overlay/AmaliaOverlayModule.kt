/*
 * Registers the overlay screens with no Koin definitions, no required modules and no install or
 * registration work. Its settings block runs directly on a new AmaliaOverlaySettings rather than
 * on a Builder.
 */
package nl.garnolin.mcdpg.amalia.overlay

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The SDK's overlay screens.
 */
public class AmaliaOverlayModule(
    settingsBuilder: AmaliaOverlaySettings.() -> Unit,
) : AmaliaModule<AmaliaOverlaySettings>(AmaliaOverlaySettings().apply(settingsBuilder)) {

    override fun provideKoinModules(): List<Module> = emptyList()

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
