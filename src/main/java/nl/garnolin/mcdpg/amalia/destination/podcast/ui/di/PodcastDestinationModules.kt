/*
 * Declares the podcast destination's Koin graph in four groups: the module and its settings, data
 * mappers and use cases, interaction tracking, and view models. Settings are read through the
 * registered module, so that module must be in AmaliaModuleRegistry before anything needing
 * settings is created. Most bindings are factories and give each consumer a fresh instance; the
 * module lookup, reporting and tracking properties provider are singletons. The view models
 * resolve use cases declared in dataModule, so these modules rely on one another's definitions.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.di

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.BookmarkToggleUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.CreateBookmarksFlowUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.FavouriteSeriesUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetDetailItemsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetHomeSectionsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.ResetPodcastEpisodeProgressUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.common.PodcastTileMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailEpisodeMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailHighlightMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailPageMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home.PodcastHomeSectionMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.data.usecase.AmaliaPodcastEpisodePageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode.PodcastEpisodePageViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.HomeViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareIntentProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerDetail
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerHome
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetInProgressMediaUseCase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.FilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // The registry is queried when the single is first resolved, and that module instance is
    // reused afterwards. If no module is registered, resolution throws an error naming the class.
    single {
        get<AmaliaModuleRegistry>().get(AmaliaDestinationPodcastUiModule::class)
            ?: error("No module registered for ${AmaliaDestinationPodcastUiModule::class}")
    }
    // Although this is a factory, it always returns the settings object of the single module
    // instance.
    factory<AmaliaDestinationPodcastUiSettings> { get<AmaliaDestinationPodcastUiModule>().settings }
}

private val dataModule = module {
    // The home section mapper and the detail episode mapper each get this stateless mapper through
    // get().
    factory { PodcastTileMapper() }
    factory { PodcastHomeSectionMapper(podcastTileMapper = get()) }
    factory { DetailEpisodeMapper(podcastTileMapper = get()) }
    factory { DetailHighlightMapper() }
    factory { DetailPageMapper(episodeMapper = get(), highlightMapper = get()) }
    factory { PodcastDetailPagePagingSource.Factory(podcastDestinationApi = get(), podcastDestinationDataSettings = get()) }
    factory { GetInProgressMediaUseCase(playerHistoryRepository = get()) }
    factory { FilterPodcastsUseCase() }
    factory { CreateBookmarksFlowUsecase(podcastBookmarkProvider = get()) }
    factory { BookmarkToggleUsecase(podcastBookmarkProvider = get()) }
    factory { ResetPodcastEpisodeProgressUseCase(playerHistoryRepository = get(), playerHistoryKeyProvider = get()) }
    // Detail items reuse the same bookmark, in-progress and podcast-filter use cases that the home
    // page uses.
    factory {
        GetDetailItemsUseCase(
            dataSettings = get(),
            pagingSourceFactory = get(),
            createBookmarksFlow = get(),
            getInProgressItems = get(),
            filterPodcasts = get(),
            detailPageMapper = get(),
            detailEpisodeMapper = get(),
        )
    }
    factory {
        // HomeViewModel resolves this as collectSections.
        GetHomeSectionsUseCase(
            api = get(),
            createBookmarksFlow = get(),
            getInProgressItems = get(),
            filterPodcasts = get(),
            episodeRepository = get(),
            favouriteDao = get(),
            sectionMapper = get(),
        )
    }
    // PodcastEpisodePageViewModel resolves this as pageUseCase.
    factory { AmaliaPodcastEpisodePageUseCase(api = get(), podcastBookmarkProvider = get()) }
    factory { FavouriteSeriesUseCase(getStateUseCase = get(), saveUseCase = get(), deleteUseCase = get(), messageHandler = get()) }
    // One reporting instance is shared by every view model that takes podcastReporting or
    // reporting.
    single { AmaliaPodcastDestinationReporting() }
}

private val trackingModule = module {
    factory { PodcastDestinationInteractionTracking(dispatcher = get(), trackingEventBuilderFactory = get()) }
    factory { PodcastDestinationInteractionTrackingReducer(interactionTracker = get()) }
    factory { PodcastDestinationInteractionTrackingReducerHome(tracking = get()) }
    factory { PodcastDestinationInteractionTrackingReducerDetail(tracking = get()) }
    // A single instance, so tracking properties set through it are visible to every consumer.
    single { PodcastDestinationTrackingPropertiesProvider() }
}

private val uiModule = module {
    factory { ShareIntentProvider() }
    // The shared AmaliaSnackbarVisualsFactory is built inline rather than resolved, so each
    // SnackbarVisualsFactory gets its own.
    factory { SnackbarVisualsFactory(visualsFactory = AmaliaSnackbarVisualsFactory(stringProvider = get()), stringProvider = get()) }
    // A plain factory, not a viewModel binding, so each page view model that asks for
    // favouritesViewModel gets its own instance outside the ViewModel store.
    factory { DefaultFavouritesViewModel(useCase = get(), trackingReducer = get()) }
    viewModel {
        // The IO and main dispatchers are told apart by their qualifiers; the plain get() calls
        // resolve the use cases, reporting, tracking and settings declared above.
        HomeViewModel(
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            bookmarkUseCase = get(),
            collectSections = get(),
            favouritesViewModel = get(),
            resetProgress = get(),
            podcastReporting = get(),
            tracking = get(),
            moduleSettings = get(),
        )
    }
    // podcastId is taken from the parameters given when the view model is requested, so callers
    // must supply it.
    viewModel { (podcastId: String) ->
        DetailViewModel(
            podcastId = podcastId,
            getDetailPageItems = get(),
            podcastBookmarkProvider = get(),
            podcastReporting = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            bookmarkUseCase = get(),
            favouritesViewModel = get(),
            tracking = get(),
            moduleSettings = get(),
        )
    }
    // episodeId must be supplied as a parameter when requesting the view model; uiSettings
    // resolves through the settings factory above.
    viewModel { (episodeId: String) ->
        PodcastEpisodePageViewModel(
            episodeId = episodeId,
            bookmarkUseCase = get(),
            pageUseCase = get(),
            reporting = get(),
            trackingReducer = get(),
            uiSettings = get(),
        )
    }
}

/**
 * AmaliaDestinationPodcastUiModule.provideKoinModules hands this list to the module system.
 */
fun getPodcastDestinationModules(): List<Module> = listOf(amaliaModule, dataModule, trackingModule, uiModule)
