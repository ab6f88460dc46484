/*
 * Wires the podcast UI into Koin: it pulls the podcast UI module out of the Amalia module
 * registry, exposes that module's settings, builds the playlist item mapper and resolver-tracking
 * factory, and declares the single-episode and playlist embed view models. Both view models
 * receive their identifying value as a caller-supplied parameter and use
 * MCDPGAudioPlayerCoordinator directly instead of resolving a coordinator from the container.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiSettings
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistSlug
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemMapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.tracking.PodcastPlaylistEmbedResolverTracking
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolved once per container, so the registry is queried only on first request; a missing
    // registration fails with IllegalStateException, and a registered object of another type fails
    // the cast with ClassCastException.
    single<AmaliaPodcastUiModule> {
        val podcastUiModule = get<AmaliaModuleRegistry>().get(AmaliaPodcastUiModule::class)
            ?: error("No module registered for ${AmaliaPodcastUiModule::class}")
        podcastUiModule as AmaliaPodcastUiModule
    }
    // A factory, so every injection reads settings from the cached module rather than holding its
    // own copy.
    factory<AmaliaPodcastUiSettings> { get<AmaliaPodcastUiModule>().settings }
}

private val podcastPlaylistEmbedModule = module {
    // Both constructor arguments are inferred by type, so those types must be bound in a loaded
    // module, or creation fails when the mapper is first requested.
    factory<PodcastPlaylistItemMapper> { PodcastPlaylistItemMapper(get(), get()) }
    // Types are given explicitly so Koin resolves exactly these two bindings; a new factory is
    // built on every request.
    factory<PodcastPlaylistEmbedResolverTracking.Factory> {
        PodcastPlaylistEmbedResolverTracking.Factory(
            get<AmaliaAudioPlayerModernResolverTrackingReducer.Factory>(),
            get<AmaliaNetworkExceptionMapper>(),
        )
    }
}

private val viewModelModule = module {
    // The media id comes from the caller's parameters, so callers must pass it when requesting
    // this view model; each view model plays under a session of its own.
    viewModel<PodcastSingleEmbedViewModel> { params ->
        PodcastSingleEmbedViewModel(
            mediaId = params.get(),
            sessionId = get<AmaliaPlayerModernSessionIdProvider>().new(),
            amaliaSdkSettings = get(),
            audioAuthGateStarter = get(),
            playerControlTracking = get(),
            playerCoordinator = MCDPGAudioPlayerCoordinator,
            playerHistoryKeyProvider = get(),
            playerHistoryRepository = get(),
            podcastBookmarkProvider = get(),
            podcastPlayableMapper = get(),
            podcastRepository = get(),
            trackingReducerFactory = get(),
            stringProvider = get(),
            audioUiSettings = get(),
        )
    }

    // The slug is taken by destructuring, so callers must supply it as the first parameter; unlike
    // the single embed, session ids come from an injected factory rather than being created here.
    viewModel<PodcastPlaylistEmbedViewModel> { (playlistSlug: PodcastPlaylistSlug) ->
        PodcastPlaylistEmbedViewModel(
            slug = playlistSlug,
            audioAuthGateStarter = get(),
            audioInteractionTracker = get(),
            audioUiInteractionTracker = get(),
            currentAudioPlayerProvider = get(),
            playerControlTracking = get(),
            playerCoordinator = MCDPGAudioPlayerCoordinator,
            playlistRepository = get(),
            playlistItemMapper = get(),
            podcastIntentResolver = get(),
            resolverTrackingFactory = get(),
            sessionIdFactory = get(),
            stringProvider = get(),
        )
    }
}

/**
 * These modules must be loaded together because their definitions depend on each other, for
 * example AmaliaPodcastUiSettings comes from amaliaModule. The view-based embeds' bindings are in
 * AudioModulesViews.kt.
 */
val audioModules = listOf(podcastPlaylistEmbedModule, viewModelModule, amaliaModule)
