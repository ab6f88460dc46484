package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.di.definition
import nl.garnolin.mcdpg.amalia.destination.games.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewStateConverter
import nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint.DynamicTouchPointViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore.ExploreViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostViewModel
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint.GamesDynamicTouchPointInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.PositionListInPageCalculator
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Each get() is resolved by parameter type when the definition runs. All three dependencies must
 * be declared in a loaded module, or creation fails at runtime.
 */
private val usecaseModuleDeclaration: Module.() -> Unit = {
    factory { DetailsUsecase(get(), get(), get()) }
}

private val uiModuleDeclaration: Module.() -> Unit = {
    factory { SnackbarVisualsFactory(get()) }
    factory { NavigationDestinationBackstackFactory() }
}

/**
 * Every definition here is a factory, so each injection builds a new instance and no instance is
 * shared between callers.
 */
private val trackingModuleDeclaration: Module.() -> Unit = {
    factory {
        GamesDestinationInteractionTracking(
            dispatcher = get(),
            trackingEventBuilderFactory = get(),
        )
    }

    factory {
        GamesDestinationHomeInteractionTrackingReducer(
            tracking = get(),
            positionListInPageCalculator = get(),
        )
    }

    factory {
        GamesDestinationDetailInteractionTrackingReducer(
            tracking = get(),
        )
    }

    factory {
        GamesDestinationBundleInteractionTrackingReducer(
            tracking = get(),
        )
    }

    factory {
        GamesDynamicTouchPointInteractionTrackingReducer(
            tracking = get(),
        )
    }

    // Koin resolves get() only when a definition is invoked, so the order of definitions within
    // the module does not matter.
    factory {
        PositionListInPageCalculator()
    }
}

/**
 * Koin module containing ViewModel definitions for the games destination.
 */
private val viewModelModuleDeclaration: Module.() -> Unit = {
	viewModel { HomeViewModel(homeTrackingReducer = get()) }
	viewModel {
		// This is written out in full rather than with viewModelOf because the two dispatchers
		// share a type and must be told apart by qualifier: ioDispatcher goes to
		// ioDispatcher and mainDispatcher to mainDispatcher. viewModelOf resolves each
		// constructor argument by type alone. Every other argument is resolved by type from the
		// graph. Unlike the details, bundle and touch-point view models, this one takes no
		// injection parameters, so callers pass nothing when requesting it.
		ExploreViewModel(
			recentlyPlayedItemsUsecase = get(),
			settings = get(),
			newsRepository = get(),
			destinationRepository = get(),
			tracking = get(),
			gamesReporting = get(),
			ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
			mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
		)
	}
	viewModel { (gameId: String, variant: NavigationDestination.Details.Variant) ->
		DetailsViewModel(
			gameId = gameId,
			variant = variant,
			detailsUsecase = get(),
			detailsViewStateConverter = get(),
			feedbackRequestStateUsecase = get(),
			detailTrackingReducer = get(),
			gamesReporting = get(),
			ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
			mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
		)
	}
	viewModel { (bundleId: String) ->
		BundleViewModel(
			bundleId = bundleId,
			repository = get(),
			bundleTrackingReducer = get(),
			gamesReporting = get(),
			ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
			mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
		)
	}
	viewModelOf(::GamePlayerHostViewModel)
	viewModel { (position: String) ->
		DynamicTouchPointViewModel(
			position = position,
			getDynamicTouchPointByPosition = get(),
			tracking = get(),
			ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
			mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
		)
	}
}

/**
 * Koin module containing the view state converter definitions for the games destination.
 */
private val viewStateConverterModuleDeclaration: Module.() -> Unit = {
	factoryOf(::DetailsViewStateConverter)
}

/**
 * The destination's theme: the provider of the light and dark theme data, its factory and the
 * factories of each part, each from its definition.
 */
private val themeModuleDeclaration: Module.() -> Unit = {
    definition<ColorFactory>(ColorFactoryDefinition)
    definition<FontFamilyFactory>(FontFamilyFactoryDefinition())
    definition<ThemeDataProvider>(ThemeDataProviderDefinition)
    definition<ThemeDataFactory>(ThemeDataFactoryDefinition)
    definition<ToolbarThemeData.Factory>(ToolbarThemeDataFactoryDefinition)
    definition<TabsThemeData.Factory>(TabsThemeDataFactoryDefinition)
    definition<MaterialThemeData.Factory>(MaterialThemeDataFactoryDefinition)
    definition<GameItemThemeData.Factory>(GameItemThemeDataFactoryDefinition)
    definition<HomeRecentlyPlayedThemeData.Factory>(HomeRecentlyPlayedThemeDataFactoryDefinition())
    definition<HomeRecentlyPlayedDimensionsThemeData.Factory>(HomeRecentlyPlayedDimensionsThemeDataFactoryDefinition)
    definition<HomeNewsItemsThemeData.Factory>(HomeNewsItemsThemeDefinition())
    definition<HomeNewsItemDimensionsThemeData.Factory>(HomeNewsItemDimensionsDefinition())
    definition<HomePlaylistsThemeData.Factory>(HomePlaylistsThemeDefinition())
    definition<HomeFeaturedThemeData.Factory>(HomeFeaturedThemeDefinition())
    definition<HomeFeaturedDimensionsThemeData.Factory>(HomeFeaturedDimensionsDefinition())
    definition<HomeShortBundlesThemeData.Factory>(HomeShortBundlesThemeDefinition())
    definition<HomeShortBundlesDimensionsThemeData.Factory>(HomeShortBundlesThemeDataFactoryDefinition())
    definition<CtaThemeData.Factory>(CtaThemeDefinition())
    definition<DividerThemeData.Factory>(DividerThemeDefinition())
    definition<SkeletonThemeData.Factory>(SkeletonThemeDataFactoryDefinition)
    definition<GameStateThemeData.Factory>(GameStateThemeDataFactoryDefinition)
    definition<DialogThemeData.Factory>(DialogThemeDataFactoryDefinition)
    definition<CarouselChipsThemeData.Factory>(CarouselChipsThemeDataFactoryDefinition)
    definition<SpotlightThemeData.Factory>(SpotlightThemeDataFactoryDefinition)
    definition<SectionThemeData.Factory>(SectionThemeDataFactoryDefinition)
    definition<DetailPageThemeData.Factory>(DetailPageThemeDefinition())
    definition<BundlePageThemeData.Factory>(BundlePageThemeDefinition())
    definition<PushThemeData.Factory>(PushThemeDataFactoryDefinition)
    definition<DynamicBundleThemeData.Factory>(DynamicBundleThemeDataFactoryDefinition)
    definition<CoachMarkThemeData.Factory>(CoachMarkThemeDataFactoryDefinition)
}

/**
 * The games module is looked up in AmaliaModuleRegistry when first requested, so it must be
 * registered there before any definition in this list is resolved.
 */
private val amaliaModule =
    module {
        // Resolves the registered games module from the registry; fails if none is registered
        single {
            (get<AmaliaModuleRegistry>()
                .get(AmaliaDestinationGamesModule::class)
                ?: error("No module registered for ${AmaliaDestinationGamesModule::class}"))
                as AmaliaDestinationGamesModule
        }

        // Settings are always taken from whichever games module the definition above returns; they
        // are never built separately here.
        factory<AmaliaDestinationGamesSettings> {
            get<AmaliaDestinationGamesModule>().settings
        }

        // The themes that the theme data provider chooses from are the host's, in the settings.
        factory { get<AmaliaDestinationGamesSettings>().themes }
    }

private val usecaseModule = module(moduleDeclaration = usecaseModuleDeclaration)

private val uiModule = module(moduleDeclaration = uiModuleDeclaration)

private val viewStateConverterModule = module(moduleDeclaration = viewStateConverterModuleDeclaration)

private val viewModelModule = module(moduleDeclaration = viewModelModuleDeclaration)

private val trackingModule = module(moduleDeclaration = trackingModuleDeclaration)

private val screenSizeProviderModule =
    module {
        // Each provider reads the screen's size from the application context.
        factory { HomePageScreenSizeDimensionProvider(context = get()) }
        factory { DetailPageScreenSizeDimensionProvider(context = get()) }
        factory { BundlePageScreenSizeDimensionProvider(context = get()) }
    }

private val themeModule = module(moduleDeclaration = themeModuleDeclaration)

val gamesDestinationModules: List<Module> =
    listOf(
        amaliaModule,
        usecaseModule,
        viewStateConverterModule,
        viewModelModule,
        uiModule,
        screenSizeProviderModule,
        themeModule,
        trackingModule,
    )
