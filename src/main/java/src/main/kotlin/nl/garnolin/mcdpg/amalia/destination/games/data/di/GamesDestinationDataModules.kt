/*
 * Declares Koin definitions for three databases, their data access objects, a migration use case,
 * an entity factory and two data stores, as two lambdas with a Module receiver.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

/**
 * Databases are singles, so one instance is shared, while each DAO is a factory fetched from that
 * shared database on every injection.
 */
internal val databaseModule: Module.() -> Unit = {
    single { GamePlayerStateDatabase.create(androidContext()) }
    factory { get<GamePlayerStateDatabase>().gamePlayerStateDao() }
    single { RecentlyPlayedGameDatabase.create(androidContext()) }
    factory { get<RecentlyPlayedGameDatabase>().recentlyPlayedGameDao() }
    factoryOf(::RecentlyPlayedGameDatabaseMigrationUsecase)
    single { GamesDestinationDatabase.create(androidContext()) }
    factory { get<GamesDestinationDatabase>().gamePublicationResultDao() }
    factory { get<GamesDestinationDatabase>().gamePublicationProgressDao() }
    factory { get<GamesDestinationDatabase>().gamePublicationRecentlyPlayedDao() }
    factoryOf(::GamePublicationRecentlyPlayedEntityFactory)
}

/**
 * Each injection of these data stores gets a new instance.
 */
internal val datastoreModule: Module.() -> Unit = {
    factoryOf(::FeedbackRequestStateDataStore)
    factoryOf(::GameStuckReportRequestDataStore)
}
