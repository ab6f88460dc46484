/*
 * Koin factory that wires RecentlyPlayedGameDatabaseMigrationUsecase. It pairs the legacy
 * RecentlyPlayedGameDao with the GamePublicationRecentlyPlayedDao, alongside a DayIdProvider, an
 * entity factory, the games destination reporting and an IO dispatcher. All six are resolved from
 * the calling scope on each invocation, in the order they are passed to the constructor. The
 * ParametersHolder is ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecentlyPlayedGameDatabaseMigrationFactory :
    (Scope, ParametersHolder) -> RecentlyPlayedGameDatabaseMigrationUsecase {
        override fun invoke(scope: Scope, parameters: ParametersHolder): RecentlyPlayedGameDatabaseMigrationUsecase {
            // The legacy DAO comes from the db.legacy package and the other from
            // db.gamesdestination. Because they are distinct types, passing them in swapped
            // positions to the constructor is caught at compile time.
            val legacyRecentlyPlayedGameDao = scope.get<RecentlyPlayedGameDao>()
            val recentlyPlayedGameDao = scope.get<GamePublicationRecentlyPlayedDao>()
            val dayIdProvider = scope.get<DayIdProvider>()
            val entityFactory = scope.get<GamePublicationRecentlyPlayedEntityFactory>()
            val reporting = scope.get<AmaliaGamesDestinationReporting>()
            // Uses the same ioDispatcher qualifier as DynamicTouchPointsPreloadFactory, so both
            // use cases get the dispatcher registered under it.
            val dispatcher = scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)

            return RecentlyPlayedGameDatabaseMigrationUsecase(
                legacyRecentlyPlayedGameDao,
                recentlyPlayedGameDao,
                dayIdProvider,
                entityFactory,
                reporting,
                dispatcher
            )
        }
    }
