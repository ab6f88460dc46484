/*
 * Registers the audio data layer's Koin bindings: the playlist API, the playlist repository, the
 * podcast filter use case and the MCDPG McId provider. The four modules are bundled into one
 * public list.
 */
package nl.garnolin.mcdpg.amalia.audio.data.di

import nl.garnolin.mcdpg.amalia.audio.data.api.AmaliaPodcastPlaylistApi
import nl.garnolin.mcdpg.amalia.audio.data.mcid.MCDPGMcIdProvider
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaPodcastPlaylistRepository
import nl.garnolin.mcdpg.amalia.audio.data.usecase.FilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.core.data.usecase.AmaliaGetPodcastIdUsecase
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.dsl.module

private val apiModule =
    module {
        // As a factory, each injection builds a new API, and its client is looked up by qualifier,
        // so that qualified client binding must exist.
        factory {
            AmaliaPodcastPlaylistApi(
                client = get(qualifier = AmaliaKoinQualifiers.mcWorldHttpClient),
            )
        }
    }

private val repositoryModule =
    module {
        factory {
            // All five arguments are resolved by type, so each type needs a binding in some loaded
            // module or creating the repository fails.
            AmaliaPodcastPlaylistRepository(
                playlistApi = get(),
                getMediaHistoryUseCase = get(),
                filterPodcastsUseCase = get(),
                mediaSourceFactory = get(),
                playerHistoryRepository = get(),
            )
        }
    }

private val usecaseModule =
    module {
        factory {
            FilterPodcastsUseCase()
        }
    }

private val mcIdModule =
    module {
        // Unlike the factories, this is one shared instance, built on first request.
        single {
            MCDPGMcIdProvider(
                get<AmaliaGetPodcastIdUsecase>(),
            )
        }
    }

/**
 * This is the only public value here.
 */
val audioDataModules =
    listOf(
        apiModule,
        repositoryModule,
        usecaseModule,
        mcIdModule,
    )
