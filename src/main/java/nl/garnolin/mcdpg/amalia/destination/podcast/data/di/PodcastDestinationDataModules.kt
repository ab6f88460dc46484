/*
 * Defines the Koin modules of the podcast data layer. One exposes the registered data module and
 * its settings; the other creates the podcast API on the network's qualified http client.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.di

import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.data.network.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // The module is looked up in the AmaliaModuleRegistry. If none is registered, resolving it
    // throws, with the class named in the message. As a single, the lookup runs once per Koin
    // container.
    single {
        get<AmaliaModuleRegistry>().get(AmaliaDestinationPodcastDataModule::class)
            ?: error("No module registered for ${AmaliaDestinationPodcastDataModule::class}")
    }
    // Being a factory, this reads the settings from the module on every injection.
    factory<AmaliaDestinationPodcastDataSettings> { get<AmaliaDestinationPodcastDataModule>().settings }
}

// The destination's pages come from the video platform's podcast endpoints (/v4/podcast/...).
private val networkModule = module {
    // Each injection builds a new PodcastDestinationApi on the http client qualified as
    // mcWorldHttpClient.
    factory { PodcastDestinationApi(amaliaHttpClient = get(AmaliaKoinQualifierNetwork.mcWorldHttpClient)) }
}

fun getPodcastDestinationDataModules(): List<Module> = listOf(amaliaModule, networkModule)
