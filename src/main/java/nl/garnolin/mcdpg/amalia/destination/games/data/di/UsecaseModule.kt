/*
 * Holds, as a `Module.() -> Unit` value, the Koin registrations for the day id provider, the game
 * use cases and two factory classes that build the touch-point preload and the recently-played
 * database migration. Being a lambda rather than a module, it does nothing until a module applies
 * it to itself. Every entry is a factory, so each resolution builds a fresh object and nothing is
 * shared between callers.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.Module

/**
 * `factoryOf` fills each constructor argument from the container by type, while the two `factory`
 * blocks hand the resolving scope (`this`) and the injection parameters (`it`) to their classes,
 * which then resolve their own dependencies and read any values passed at injection.
 */
internal val usecaseModuleDeclaration: Module.() -> Unit = {
    factoryOf(::DayIdProvider)
    factoryOf(::AmaliaGetEnrichedGameDetailsUsecase)
    factoryOf(::AmaliaUpdateGamePlayerStateUsecase)
    factoryOf(::AmaliaClearGamePlayerStateUsecase)
    factoryOf(::AmaliaMarkRecentlyPlayedGamePublicationUsecase)
    factoryOf(::AmaliaGetRecentlyPlayedGamesUsecase)
    factoryOf(::AmaliaFeedbackRequestStateUsecase)
    factoryOf(::AmaliaGamePushUsecase)
    factoryOf(::AmaliaGetDynamicTouchPointByPositionUsecase)
    factory {
        // The preload reads the settings, the touch points' repository and the IO dispatcher.
        DynamicTouchPointsPreloadFactory(this, it)
    }
    factory {
        // The migration runs on the IO dispatcher, which is resolved by its qualifier.
        RecentlyPlayedGameDatabaseMigrationFactory(this, it)
    }
    factoryOf(::AmaliaGameStuckReportRequestStateUsecase)
}
