package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        val registered = get<AmaliaModuleRegistry>().get(AmaliaDestinationGamesDataModule::class)
        // Resolution fails with IllegalStateException if no AmaliaDestinationGamesDataModule was
        // registered, so every dependency on its settings fails the same way.
        checkNotNull(registered) { "No module registered for ${AmaliaDestinationGamesDataModule::class}" }
        // The cast narrows the registry's result to the concrete type; a different registered type
        // fails with ClassCastException.
        registered as AmaliaDestinationGamesDataModule
    }
    // As a factory this reads settings from the single module on every injection rather than
    // capturing one value.
    factory { get<AmaliaDestinationGamesDataModule>().settings }
}

private val networkModule = module(moduleDeclaration = networkModuleDeclaration)

private val databaseModule = module {
    // Legacy databases, kept to migrate their data into the games destination database
    single { GamePlayerStateDatabase.create(get()) }
    // DAO factories fetch from the single database, so every DAO shares one database instance.
    factory { get<GamePlayerStateDatabase>().gamePlayerStateDao() }
    single { RecentlyPlayedGameDatabase.create(get()) }
    factory { get<RecentlyPlayedGameDatabase>().recentlyPlayedGameDao() }
    factoryOf(::RecentlyPlayedGameDatabaseMigrationUsecase)

    single { GamesDestinationDatabase.create(get()) }
    factory { get<GamesDestinationDatabase>().gamePublicationResultDao() }
    factory { get<GamesDestinationDatabase>().gamePublicationProgressDao() }
    factory { get<GamesDestinationDatabase>().gamePublicationRecentlyPlayedDao() }
    factoryOf(::GamePublicationRecentlyPlayedEntityFactory)
}

private val datastoreModule = module(moduleDeclaration = datastoreModuleDeclaration)
private val domainModule = module(moduleDeclaration = domainModuleDeclaration)
private val usecaseUtilModule = module(moduleDeclaration = usecaseUtilModuleDeclaration)
private val usecaseModule = module(moduleDeclaration = usecaseModuleDeclaration)
private val reportingModule = module(moduleDeclaration = reportingModuleDeclaration)

val gamesDestinationDataModule = listOf(
    amaliaModule,
    networkModule,
    databaseModule,
    datastoreModule,
    domainModule,
    usecaseUtilModule,
    usecaseModule,
    reportingModule
)
