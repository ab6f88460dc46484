/*
 * Plugs the podcast destination data layer into the Amalia module system. Its settings come from
 * applying the caller's lambda to a fresh Builder and building the result. Its Koin modules come
 * from getPodcastDestinationDataModules, and it asks for the default module dependencies. The
 * install and registration hooks do nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import android.content.Context
import dependencies.ModuleDependencies
import org.koin.core.module.Module
import nl.garnolin.mcdpg.amalia.destination.podcast.data.di.getPodcastDestinationDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

public class AmaliaDestinationPodcastDataModule(settingsBuilder: AmaliaDestinationPodcastDataSettings.Builder.() -> Unit): AmaliaModule<AmaliaDestinationPodcastDataSettings>(
    settings = AmaliaDestinationPodcastDataSettings.Builder().also(settingsBuilder).build()
) {
    override fun install(context: Context) {
        // no-op
    }

    override fun onRegistered() {
        // no-op
    }

    override fun provideKoinModules(): List<Module> = getPodcastDestinationDataModules()

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaultDependencies()
}
