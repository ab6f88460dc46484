/*
 * Defines a module whose settings come from a builder lambda, applied to a fresh Builder and built
 * once in the constructor. The module contributes the Koin modules from
 * getCommonDestinationUiModules and declares the default dependency set. Its install and
 * registration hooks do nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.common.ui.di.getCommonDestinationUiModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

class AmaliaDestinationCommonUiModule(
    settingsBuilder: AmaliaDestinationCommonUiSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaDestinationCommonUiSettings>(
    AmaliaDestinationCommonUiSettings.Builder().apply(settingsBuilder).build()
) {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        ModuleDependencies.defaultDependencies()

    override fun provideKoinModules(): List<Module> = getCommonDestinationUiModules()

    override fun install(context: Context) {}

    override fun onRegistered() {}
}
