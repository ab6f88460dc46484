package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewStateConverter
import nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint.DynamicTouchPointViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore.ExploreViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostViewModel
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

/**
 * Koin module containing ViewModel definitions for the games destination.
 */
val viewModelModule: Module.() -> Unit = {
	viewModel { HomeViewModel(interactionTrackingReducer = get()) }
	viewModel {
		// This is written out in full rather than with viewModelOf because the two dispatchers
		// share a type and must be told apart by qualifier: ioDispatcher goes to
		// backgroundDispatcher and mainDispatcher to mainDispatcher. viewModelOf resolves each
		// constructor argument by type alone. Every other argument is resolved by type from the
		// graph. Unlike the details, bundle and touch-point view models, this one takes no
		// injection parameters, so callers pass nothing when requesting it.
		ExploreViewModel(
			getRecentlyPlayedGamesUsecase = get(),
			settings = get(),
			newsRepository = get(),
			amaliaGamesDestinationRepository = get(),
			interactionTrackingReducer = get(),
			amaliaGamesDestinationReporting = get(),
			backgroundDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
			mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
		)
	}
	viewModel { (gameId: String, variant: NavigationDestination.Details.Variant) ->
		DetailsViewModel(
			initialState = gameId,
			variant = variant,
			detailsUsecase = get(),
			detailsViewStateConverter = get(),
			feedbackRequestStateUsecase = get(),
			interactionTrackingReducer = get(),
			amaliaGamesDestinationReporting = get(),
			backgroundDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
			mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
		)
	}
	viewModel { (bundleLabel: String) ->
		BundleViewModel(
			bundleLabel = bundleLabel,
			amaliaGamesDestinationRepository = get(),
			interactionTrackingReducer = get(),
			amaliaGamesDestinationReporting = get(),
			backgroundDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
			mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
		)
	}
	viewModelOf(::GamePlayerHostViewModel)
	viewModel { (playerId: String) ->
		DynamicTouchPointViewModel(
			playerId = playerId,
			getDynamicTouchPointByPositionUsecase = get(),
			interactionTrackingReducer = get(),
			backgroundDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
			mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
		)
	}
}

/**
 * Koin module containing the view state converter definitions for the games destination.
 */
val viewStateConverterModule: Module.() -> Unit = {
	factoryOf(::DetailsViewStateConverter)
}
