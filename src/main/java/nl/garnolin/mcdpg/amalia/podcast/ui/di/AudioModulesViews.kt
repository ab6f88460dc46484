/*
 * Declares Koin definitions whose constructor arguments are resolved from the Koin graph when a
 * consumer asks for the type, and groups them into one exported list. Every binding is a factory,
 * so each request builds a fresh instance and no embed shares one with another.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.di

// The view-based podcast embeds' bindings (moved here from AudioModules.kt, which holds the Compose
// embeds' bindings): the single embed's view model factory, the playlist embed's subtitle provider,
// row mapper and view model.
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistItemViewModelMapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistSubtitleProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.AmaliaPodcastSingleEmbedViewModelFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val providersModule = module {
    // androidContext() works only if the Koin application was started with an Android context;
    // otherwise resolving this provider fails.
    factory<AmaliaPodcastPlaylistSubtitleProvider> {
        AmaliaPodcastPlaylistSubtitleProvider(get(), androidContext())
    }
    factory<AmaliaPodcastSingleEmbedViewModelFactory> {
        // The coordinator is the MCDPGAudioPlayerCoordinator object itself rather than a get()
        // lookup, so every view model drives the same coordinator. The two dispatchers are told
        // apart only by their qualifiers, and creation fails if no definition carries that
        // qualifier.
        AmaliaPodcastSingleEmbedViewModelFactory(
            playerHistoryRepository = get(),
            mcdpgPodcastBookmarkProvider = get(),
            authGateStarter = get(),
            stringProvider = get(),
            baseUrlProvider = get(),
            podcastUiSettings = get(),
            bookmarkUiProvider = get(),
            podcastEpisodeRepository = get(),
            podcastPlayableMapper = get(),
            coordinator = MCDPGAudioPlayerCoordinator,
            audioInteractionTracking = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            playerHistoryKeyProvider = get(),
            sessionIdProvider = get(),
            resolverTrackingReducerFactory = get(),
        )
    }
}

private val podcastPlaylistEmbedViewModule = module {
    factory<AmaliaPodcastPlaylistItemViewModelMapper> {
        // The mapper's single dependency is resolved by type from the graph.
        AmaliaPodcastPlaylistItemViewModelMapper(get())
    }
    factory<AmaliaPodcastPlaylistEmbedViewModel> {
        // Like the single embed, this view model receives the MCDPGAudioPlayerCoordinator object
        // directly and qualified main and IO dispatchers.
        AmaliaPodcastPlaylistEmbedViewModel(
            amaliaPodcastPlaylistRepository = get(),
            viewModelMapper = get(),
            translationStringsProvider = get(),
            audioUiInteractionTracker = get(),
            authGateStarter = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            podcastIntentResolver = get(),
            playerHistoryRepository = get(),
            currentPlayerProvider = get(),
            coordinator = MCDPGAudioPlayerCoordinator,
            playerHistoryKeyProvider = get(),
            audioInteractionTracker = get(),
            resolverTrackingFactory = get(),
            resolverTrackingStableIdProvider = get(),
        )
    }
}

/**
 * The two modules define different types, so their order in this list changes no binding.
 */
val audioViewModules = listOf(providersModule, podcastPlaylistEmbedViewModule)
