/*
 * Assembles the Koin modules of the games destination data layer and exposes them as one list.
 * Most module bodies are kept as Module.() -> Unit values and then wrapped with module(). The
 * AmaliaDestinationGamesDataModule comes from the module registry and supplies the settings. The
 * registered module, the databases and the memory caches are singles: each is built once, on first
 * resolution, and then shared. The other entries are factories, rebuilt on every get. Definition
 * classes receive the resolving Scope and the caller's ParametersHolder, so they resolve their own
 * dependencies at the moment they are asked for.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorTypedConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClientFactory
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationGoneExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Every entry here is a factory, so each resolution builds a new provider, interceptor, client or
 * API. The HTTP client is registered under the bffHttpClient qualifier, so only a lookup that
 * names that qualifier reaches it. Both the client definition and the API definition are handed
 * the current Scope and the caller's parameters.
 */
private val networkModuleDeclaration: Module.() -> Unit = {
    factoryOf(::BffEnvironmentProvider)
    factoryOf(::GamesDestinationBffBrandHeaderInterceptor)
    factoryOf(::AmaliaBffNetworkClientJsonProvider)
    factoryOf(::AmaliaBffHttpClientFactory)

    factory<AmaliaBffHttpClient>(
        qualifier = AmaliaKoinQualifierGamesDestinationData.bffHttpClient
    ) { GamesDestinationBffHttpClientDefinition(this, it) }

    factory<GamesDestinationBffApi> { GamesDestinationBffApiDefinition(this, it) }

    // Endpoint groups are inner classes of the API and share its instance
    factory<GamesDestinationBffApi.Destination> {
        // get() resolves GamesDestinationBffApi, which is a factory, so a new API object is built
        // here and Destination() is created on it. Groups resolved in separate calls therefore
        // hold separate API objects.
        get<GamesDestinationBffApi>().Destination()
    }
    factory<GamesDestinationBffApi.Publication> {
        get<GamesDestinationBffApi>().Publication()
    }
    factory<GamesDestinationBffApi.News> {
        get<GamesDestinationBffApi>().News()
    }
    factory<GamesDestinationBffApi.Logs> {
        get<GamesDestinationBffApi>().Logs()
    }
    factory<GamesDestinationBffApi.DynamicTouchPoints> {
        // Follows the same rule as the groups above: a fresh API per resolution, with the
        // DynamicTouchPoints group created on that API.
        get<GamesDestinationBffApi>().DynamicTouchPoints()
    }

    factoryOf(::MultiPartDataConverter)
}

/**
 * The converters, caches and repositories of the games BFF and the stored game states, each from
 * its definition. The caches are singles, so what was loaded once is kept while the app runs.
 */
private val domainModuleDeclaration: Module.() -> Unit = {
    definition<ImageConverter>(ImageConverterFactory())
    definition<GameListItemConverter>(GameListItemConverterFactory())
    definition<GameListConverter>(GameListConverterFactory())
    definition<GameFeaturedConverter>(GameFeaturedConverterFactory())
    definition<GamePlaylistsConverter>(GamePlaylistsConverterFactory())
    definition<GameShortBundleConverter>(GameShortBundleConverterFactory())
    definition<GameShortBundlesConverter>(GameShortBundlesConverterFactory())
    definition<GameBundleConverter>(GameBundleConverterFactory())
    definition<GameDetailsConverter>(GameDetailsConverterFactory())
    definition<RecentlyPlayedOptionItemConverter>(RecentlyPlayedOptionItemConverterFactory())
    definition<RecentlyPlayedOptionsConverter>(RecentlyPlayedOptionsConverterFactory())
    definition<NewsItemsConverter>(NewsItemsConverterFactory())
    definition<DynamicBundleConverter>(DynamicBundleConverterFactory())
    definition<DynamicTouchPointConverter>(DynamicTouchPointConverterFactory())
    definition<DynamicTouchPointsConverter>(DynamicTouchPointsConverterFactory())
    definition<LogsPostDtoConverter>(LogsPostDtoConverterFactory())
    definition<ImageLogPostDtoConverter>(ImageLogPostDtoConverterFactory())
    definition<GamePublicationConverter>(GamePublicationConverterFactory())
    factoryOf(::AmaliaBffResponseHttpErrorTypedConverter)
    definition<GamePublicationGoneExceptionConverter>(GamePublicationGoneExceptionConverterFactory())
    definition<GamePublicationExceptionConverter>(GamePublicationExceptionConverterFactory())
    definition<GameStatusDataConverter>(GameStatusDataConverterFactory())
    definition<GamePublicationResultConverter>(GamePublicationResultConverterFactory())
    definition<GamePublicationResultEntityConverter>(GamePublicationResultEntityConverterFactory())
    definition<GamePublicationProgressConverter>(GamePublicationProgressConverterFactory())
    definition<GamePublicationProgressEntityConverter>(GamePublicationProgressEntityConverterFactory())

    single<RecentlyPlayedOptionItemMemoryCache> { RecentlyPlayedOptionItemMemoryCacheSingle()(this, it) as RecentlyPlayedOptionItemMemoryCache }
    single<DynamicTouchPointsMemoryCache> { DynamicTouchPointsMemoryCacheSingle()(this, it) as DynamicTouchPointsMemoryCache }
    single<GamePublicationMemoryCache> { GamePublicationMemoryCacheSingle()(this, it) as GamePublicationMemoryCache }

    definition<AmaliaGamesDestinationRepository>(AmaliaGamesDestinationRepositoryFactory())
    definition<AmaliaNewsRepository>(AmaliaNewsRepositoryFactory())
    definition<GamesLogsRepository>(GamesLogsRepositoryFactory())
    definition<DynamicTouchPointsRepository>(DynamicTouchPointsRepositoryFactory())
    definition<AmaliaGamesPublicationRepository>(AmaliaGamesPublicationRepositoryFactory())
    definition<AmaliaGamesPublicationResultRepository>(AmaliaGamesPublicationResultRepositoryFactory())
    definition<AmaliaGamesPublicationProgressRepository>(AmaliaGamesPublicationProgressRepositoryFactory())
}

/** Registers what a definition class builds as a factory of [T]. */
internal inline fun <reified T> Module.definition(noinline definition: (Scope, ParametersHolder) -> Any?) {
    // Runs the definition with the resolving Scope and ParametersHolder each time T is requested.
    // Because T is reified, the cast is checked where the function is inlined. A result of another
    // type throws ClassCastException, and a null result throws as well when T is a non-null type.
    // Such errors therefore appear when T is first resolved, not when the module is loaded.
    factory<T> { parameters -> definition(this, parameters) as T }
}

/**
 * ReportingModule is assigned directly, so it must itself be a value of type Module.() -> Unit. It
 * is wrapped by module() further down, like the other declarations.
 */
private val reportingModuleDeclaration: Module.() -> Unit = ReportingModule

/**
 * Makes the registered data module and its settings resolvable for the definitions in the other
 * modules.
 */
private val amaliaModule = module {
    // As a single, the registry lookup and cast run once, on first resolution; later gets return
    // the same module object.
    single {
        // The registry is keyed by the module class, and the lookup can return null, as the check
        // on the next line expects.
        val registered = get<AmaliaModuleRegistry>().get(AmaliaDestinationGamesDataModule::class)
        // When nothing is registered for that class, resolution fails here with an
        // IllegalStateException whose message names the class.
        checkNotNull(registered) { "No module registered for ${AmaliaDestinationGamesDataModule::class}" }
        // The cast throws ClassCastException if the registry holds an entry of another type under
        // this key.
        registered as AmaliaDestinationGamesDataModule
    }
    // A factory, so each get reads settings again from the cached module; the registered type is
    // inferred from that property.
    factory { get<AmaliaDestinationGamesDataModule>().settings }
}

/**
 * Passing a stored declaration to module() keeps the body separate from the Module object that is
 * built from it.
 */
private val networkModule = module(moduleDeclaration = networkModuleDeclaration)

/**
 * Each database is a single, so every DAO factory below draws from one database instance per Koin
 * context. The single get() passed to create is resolved from the other loaded modules.
 */
private val databaseModule = module {
    // Legacy databases, kept to migrate their data into the games destination database
    single { GamePlayerStateDatabase.create(get()) }
    // A new DAO reference is produced on each get, but every one comes from the shared legacy
    // player state database.
    factory { get<GamePlayerStateDatabase>().gamePlayerStateDao() }
    single { RecentlyPlayedGameDatabase.create(get()) }
    // As with the player state DAO, each get reads the DAO off the single legacy recently played
    // database.
    factory { get<RecentlyPlayedGameDatabase>().recentlyPlayedGameDao() }
    // Receives the Scope and parameters, so whatever the migration needs is resolved at the moment
    // it is requested.
    factory { RecentlyPlayedGameDatabaseMigrationFactory(this, it) }

    // The current database; the three DAO factories that follow all read from this one instance.
    single { GamesDestinationDatabase.create(get()) }
    // Each get returns the publication result DAO of the shared database.
    factory { get<GamesDestinationDatabase>().gamePublicationResultDao() }
    factory { get<GamesDestinationDatabase>().gamePublicationProgressDao() }
    // Each get returns the recently played DAO of the same database that also serves the result
    // and progress DAOs.
    factory { get<GamesDestinationDatabase>().gamePublicationRecentlyPlayedDao() }
    factoryOf(::GamePublicationRecentlyPlayedEntityFactory)
}

/**
 * Both data stores are factories, so a new instance is made on each get and no instance is shared
 * between callers.
 */
private val datastoreModuleDeclaration: Module.() -> Unit = {
    factoryOf(::FeedbackRequestStateDataStore)
    factoryOf(::GameStuckReportRequestDataStore)
}

/**
 * The wrapping of a declaration into a module happens once, when this file's properties are
 * initialised.
 */
private val datastoreModule = module(moduleDeclaration = datastoreModuleDeclaration)
private val domainModule = module(moduleDeclaration = domainModuleDeclaration)
/**
 * usecaseUtilModuleDeclaration and usecaseModuleDeclaration are not imported, so they resolve from
 * this package.
 */
private val usecaseUtilModule = module(moduleDeclaration = usecaseUtilModuleDeclaration)
private val usecaseModule = module(moduleDeclaration = usecaseModuleDeclaration)
/**
 * Wraps ReportingModule the same way as the other declarations.
 */
private val reportingModule = module(moduleDeclaration = reportingModuleDeclaration)

/**
 * Exposes all eight modules as one list to be loaded together. Definitions resolve their
 * dependencies by type across modules. As long as each type is declared only once, the order of
 * this list does not decide which module supplies a dependency.
 */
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
