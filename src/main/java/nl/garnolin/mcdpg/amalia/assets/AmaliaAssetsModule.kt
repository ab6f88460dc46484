/*
 * Builds its assets settings by applying the caller's lambda to a fresh builder, contributes the
 * assets Koin modules, and does nothing on install or registration.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.di.getAssetsModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * Provides assets to be used by Amalia modules.
 */
class AmaliaAssetsModule(settingsBuilder: (AmaliaAssetsSettings.Builder) -> Unit) :
    AmaliaModule<AmaliaAssetsSettings>(settings = AmaliaAssetsSettings.Builder().apply(settingsBuilder).build()) {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaults()

    /**
     * These Koin definitions resolve the registered instance of this class from the module
     * registry to expose its settings.
     */
    override fun provideKoinModules(): List<Module> = getAssetsModules()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
