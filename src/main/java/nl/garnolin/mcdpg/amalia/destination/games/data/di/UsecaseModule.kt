package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkIntroductionShownUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.DynamicTouchPointsPreloadUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Every entry is a factory, so each injection builds a new instance and no usecase object is
 * shared between the places it is injected.
 */
internal val usecaseModule = module {
    factoryOf(::DayIdProvider)
    factoryOf(::AmaliaGetEnrichedGameDetailsUsecase)
    factoryOf(::AmaliaUpdateGamePlayerStateUsecase)
    factoryOf(::AmaliaClearGamePlayerStateUsecase)
    factoryOf(::AmaliaMarkIntroductionShownUsecase)
    factoryOf(::AmaliaMarkRecentlyPlayedGamePublicationUsecase)
    factoryOf(::AmaliaGetRecentlyPlayedGamesUsecase)
    factoryOf(::AmaliaFeedbackRequestStateUsecase)
    factoryOf(::AmaliaGamePushUsecase)
    factoryOf(::AmaliaGetDynamicTouchPointByPositionUsecase)
    factory {
        // Built by hand with named arguments. Each get resolves by its explicit type, so the
        // touch-point usecase passed here is a fresh factory instance of its own.
        DynamicTouchPointsPreloadUsecase(
            amaliaDestinationGamesDataSettings = get<AmaliaDestinationGamesDataSettings>(),
            getDynamicTouchPointByPositionUsecase = get<AmaliaGetDynamicTouchPointByPositionUsecase>()
        )
    }
    factory {
        // The single get() is resolved from the constructor's parameter type. That type must be
        // registered in a loaded module, or creation fails.
        RecentlyPlayedGameDatabaseMigrationUsecase(get())
    }
    factoryOf(::AmaliaGameStuckReportRequestStateUsecase)
}
