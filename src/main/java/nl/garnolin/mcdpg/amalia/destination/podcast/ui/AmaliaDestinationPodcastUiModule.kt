/*
 * Registers the podcast destination with the module system: its settings are fixed at
 * construction, its Koin definitions come from getPodcastDestinationModules, and install and
 * onRegistered do nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.di.getPodcastDestinationModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The podcast destination's pages; settings are built once from the builder lambda.
 */
class AmaliaDestinationPodcastUiModule(
    settingsBuilder: AmaliaDestinationPodcastUiSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaDestinationPodcastUiSettings>(
    AmaliaDestinationPodcastUiSettings.Builder().apply(settingsBuilder).build()
) {
    /**
     * The set of module types that must be registered alongside this one comes from
     * ModuleDependencies.defaultDependencies.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        ModuleDependencies.defaultDependencies()

    /**
     * These definitions resolve this module from AmaliaModuleRegistry and read its settings from
     * it.
     */
    override fun provideKoinModules(): List<Module> = getPodcastDestinationModules()

    override fun install(context: Context) {}

    override fun onRegistered() {}
}
