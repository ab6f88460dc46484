/*
 * Koin bindings for podcast data: the registered module and its settings, PodcastDataApi on the
 * mcWorld HTTP client, the episode and playlist repositories over that API, and the intent
 * resolver. Every binding except the module lookup is a factory, so each injection builds a new
 * object. The resolver needs the repository and mapper from the other lists, so all four are
 * loaded together.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataSettings
import nl.garnolin.mcdpg.amalia.podcast.data.api.PodcastDataApi
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntentResolver
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastPlayableMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastPlaylistRepository
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // Throws IllegalStateException via error() if the module was not registered first.
    single<AmaliaPodcastDataModule> {
        get<AmaliaModuleRegistry>().get(AmaliaPodcastDataModule::class)
            ?: error("No module registered for ${AmaliaPodcastDataModule::class}")
    }
    factory<AmaliaPodcastDataSettings> { get<AmaliaPodcastDataModule>().settings }
}

private val apiModule = module {
    // The podcast endpoints live on the video platform (mcWorld).
    factory { PodcastDataApi(mcWorldHttpClient = get(AmaliaKoinQualifierNetwork.mcWorldHttpClient)) }
}

private val repositoryModule = module {
    // The bookmark provider resolves this same binding.
    factory { AmaliaPodcastEpisodeRepository(podcastDataApi = get()) }
    factory { AmaliaPodcastPlaylistRepository(podcastDataApi = get()) }
}

private val intentModule = module {
    factory { PodcastPlayableMapper() }
    // Both arguments come from repositoryModule and the PodcastPlayableMapper factory above.
    factory { PodcastIntentResolver(podcastEpisodeRepository = get(), podcastPlayableMapper = get()) }
}

fun getPodcastDataModules(): List<Module> = listOf(amaliaModule, apiModule, repositoryModule, intentModule)
