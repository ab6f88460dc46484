package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint.GamesDynamicTouchPointInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.PositionListInPageCalculator
import org.koin.dsl.module

/**
 * Each get() is resolved by parameter type when the definition runs. All three dependencies must
 * be declared in a loaded module, or creation fails at runtime.
 */
internal val usecaseModule = module {
    factory { DetailsUsecase(get(), get(), get()) }
}

internal val uiModule = module {
    factory { SnackbarVisualsFactory(get()) }
    factory { NavigationDestinationBackstackFactory() }
}

/**
 * Every definition here is a factory, so each injection builds a new instance and no instance is
 * shared between callers.
 */
internal val trackingModule = module {
    factory {
        GamesDestinationTrackingDispatcher(
            amalia = get(),
        )
    }

    factory {
        GamesDestinationHomeInteractionTrackingReducer(
            tracker = get(),
            analyticsEventFactory = get(),
            offsetInPageCalculator = get(),
        )
    }

    factory {
        GamesDestinationDetailInteractionTrackingReducer(
            analyticsEventFactory = get(),
            tracker = get(),
        )
    }

    factory {
        GamesDestinationBundleInteractionTrackingReducer(
            tracker = get(),
            analyticsEventFactory = get(),
        )
    }

    factory {
        GamesDynamicTouchPointInteractionTrackingReducer(
            tracker = get(),
            analyticsEventFactory = get(),
        )
    }

    // Koin resolves get() only when a definition is invoked, so the order of definitions within
    // the module does not matter.
    factory {
        PositionListInPageCalculator()
    }
}
