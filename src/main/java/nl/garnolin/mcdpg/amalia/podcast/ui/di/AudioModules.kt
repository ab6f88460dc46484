package nl.garnolin.mcdpg.amalia.podcast.ui.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiSettings
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistItemViewModelMapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistSubtitleProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistSlug
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemMapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.tracking.PodcastPlaylistEmbedResolverTracking
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.AmaliaPodcastSingleEmbedViewModelFactory
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbedViewModel
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Looked up in the registry only on first injection and then kept as a single, so the podcast UI
 * module must be registered before anything here is resolved.
 */
private val amaliaModule = module {
    single<AmaliaPodcastUiModule> {
        val podcastUiModule = get<AmaliaModuleRegistry>().get(AmaliaPodcastUiModule::class)
            ?: error("No module registered for ${AmaliaPodcastUiModule::class}")
        // The registry lookup is keyed by class, so this cast only restates the type the key
        // already guarantees.
        podcastUiModule as AmaliaPodcastUiModule
    }
    // A factory, so every injection reads settings from the shared module instance again rather
    // than keeping its own copy.
    factory<AmaliaPodcastUiSettings> { get<AmaliaPodcastUiModule>().settings }
}

private val providersModule = module {
    factory<AmaliaPodcastPlaylistSubtitleProvider> {
        // androidContext() throws unless Koin was started with an Android context.
        AmaliaPodcastPlaylistSubtitleProvider(get(), androidContext())
    }
    // The coordinator is the MCDPGAudioPlayerCoordinator object itself, not a graph binding, so a
    // Koin override cannot replace it here or in the view models below.
    factory<AmaliaPodcastSingleEmbedViewModelFactory> {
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

private val podcastPlaylistEmbedModule = module {
    factory<PodcastPlaylistItemMapper> { PodcastPlaylistItemMapper(get(), get()) }
    factory<AmaliaPodcastPlaylistItemViewModelMapper> {
        AmaliaPodcastPlaylistItemViewModelMapper(get())
    }
    factory<PodcastPlaylistEmbedResolverTracking.Factory> {
        PodcastPlaylistEmbedResolverTracking.Factory(
            get<AmaliaAudioPlayerModernResolverTrackingReducer.Factory>(),
            get<AmaliaNetworkExceptionMapper>(),
        )
    }
    // Registered as a plain factory, not a viewModel, so each injection builds a new instance that
    // no ViewModelStore retains.
    factory<AmaliaPodcastPlaylistEmbedViewModel> {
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

private val viewModelModule = module {
    // podcastPackage comes from the caller's parameters and is matched by type, so callers must
    // pass it when requesting this view model.
    viewModel<PodcastSingleEmbedViewModel> { params ->
        PodcastSingleEmbedViewModel(
            podcastPackage = params.get(),
            podcastUiSettings = get(),
            baseUrlProvider = get(),
            authGateStarter = get(),
            audioInteractionTracker = get(),
            playerHistoryKeyProvider = get(),
            playerHistoryRepository = get(),
            mcdpgPodcastBookmarkProvider = get(),
            podcastPlayableMapper = get(),
            amaliaPodcastEpisodeRepository = get(),
            surroundingSlug = get(),
            translationStringProvider = get(),
            resolverTrackingFactory = get(),
            coordinator = MCDPGAudioPlayerCoordinator,
        )
    }

    // Destructuring takes the first caller parameter as the slug; omitting it makes resolution
    // fail.
    viewModel<PodcastPlaylistEmbedViewModel> { (playlistSlug: PodcastPlaylistSlug) ->
        PodcastPlaylistEmbedViewModel(
            playlistSlug = playlistSlug,
            authGateStarter = get(),
            audioInteractionTracker = get(),
            audioUiInteractionTracker = get(),
            currentPlayerProvider = get(),
            audioInteractionTracking = get(),
            podcastPlaylistItemMapper = get(),
            amaliaPodcastPlaylistRepository = get(),
            podcastIntentResolver = get(),
            resolverTrackingFactory = get(),
            sessionIdProvider = get(),
            stringProvider = get(),
            coordinator = MCDPGAudioPlayerCoordinator,
        )
    }
}

/**
 * These four modules must be loaded together because their definitions depend on each other, for
 * example AmaliaPodcastUiSettings comes from amaliaModule.
 */
val audioModules = listOf(providersModule, podcastPlaylistEmbedModule, viewModelModule, amaliaModule)
