/*
 * Koin wiring for the games destination player, split into three modules that are exposed together
 * at the end. The player module is fetched from AmaliaModuleRegistry and kept as a singleton, and
 * its settings are served from that singleton. Data-layer converters and use cases are factories,
 * and several of them take a GamePlayerConfig parameter that each passes down to
 * CurrentGameWebDebugDataUsecase. View-layer factories delegate to definition helpers, which
 * receive the scope and the caller's parameters. The registry must already hold an
 * AmaliaDestinationGamesPlayerModule before anything that depends on it is resolved.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerSettings
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.GameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameConfigLogConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameStatusDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.ScreenStuckPayloadConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.CurrentGameWebDebugDataUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerLogEventUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerAuthFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerTracker
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolved once per Koin container. If the registry has no entry, error throws an
    // IllegalStateException naming the class on first resolution. The cast assumes the registry
    // returns this exact module type for its own class key.
    single {
        (get<AmaliaModuleRegistry>().get(AmaliaDestinationGamesPlayerModule::class)
            ?: error("No module registered for ${AmaliaDestinationGamesPlayerModule::class}")) as AmaliaDestinationGamesPlayerModule
    }
    // Not cached: each request reads settings again from the singleton module.
    factory<AmaliaDestinationGamesPlayerSettings> {
        get<AmaliaDestinationGamesPlayerModule>().settings
    }
}

private val dataModule = module {
    // factoryOf creates a new instance on every request and resolves each constructor argument by
    // type.
    factoryOf(::GameDeviceIdProvider)
    factoryOf(::AmaliaGameConfigFactory)
    factoryOf(::GameStatusDataConverter)
    factoryOf(::GamePublicationResultConverter)
    factoryOf(::GamePublicationProgressConverter)
    factoryOf(::GameConfigLogConverter)
    factoryOf(::ScreenStuckPayloadConverter)
    // Built with no dependencies, so it needs nothing else registered.
    factory { GamesDestinationPlayerExceptionFactory() }
    // The GamePlayerConfig must be supplied through parametersOf; resolving without it fails. The
    // other two constructor arguments are resolved by type.
    factory { (config: GamePlayerConfig) ->
        CurrentGameWebDebugDataUsecase(config, get(), get())
    }
    // The player config is passed on so the debug data belongs to the current game
    factory { (config: GamePlayerConfig) ->
        val currentGameWebDebugDataUsecase =
            get<CurrentGameWebDebugDataUsecase> { parametersOf(config) }
        // Because CurrentGameWebDebugDataUsecase is a factory, this use case gets its own
        // instance, built from the same config the caller passed in.
        ReportGamesDestinationPlayerExceptionUsecase(currentGameWebDebugDataUsecase, get())
    }
    factory { (config: GamePlayerConfig) ->
        val currentGameWebDebugDataUsecase =
            get<CurrentGameWebDebugDataUsecase> { parametersOf(config) }
        ReportGamesDestinationPlayerLogEventUsecase(currentGameWebDebugDataUsecase, get())
    }
    factory { (config: GamePlayerConfig) ->
        val currentGameWebDebugDataUsecase =
            get<CurrentGameWebDebugDataUsecase> { parametersOf(config) }
        val screenStuckPayloadConverter = get<ScreenStuckPayloadConverter>()
        // The converter is resolved separately and placed third. The remaining get() calls fill
        // the second and fourth constructor arguments by type.
        ReportScreenStuckUsecase(currentGameWebDebugDataUsecase, get(), screenStuckPayloadConverter, get())
    }
}

private val viewModule = module {
    // Each definition is called with the current scope and the ParametersHolder, so parameters
    // passed at resolution reach it. Those written with parentheses are constructed anew on each
    // resolution.
    factory<FontFamilyFactory> { FontFamilyFactoryDefinition().invoke(this, it) }
    // Invoked without parentheses, so no new definition instance is created for each resolution.
    factory<GameDestinationPlayerThemeProvider> { GameDestinationPlayerThemeProviderFactory.invoke(this, it) }
    factory<AmaliaSnackbarVisualsFactory> { AmaliaSnackbarVisualsFactory(get()) }
    factory<ErrorSnackbarVisualsFactory> { ErrorSnackbarVisualsFactoryDefinition().invoke(this, it) }
    factory<ErrorToastFactory> { ErrorToastFactoryDefinition().invoke(this, it) }
    factory<GamesDestinationPlayerAuthFactory> { GamesDestinationPlayerAuthFactoryDefinition().invoke(this, it) }
    factory<AmaliaGamesDestinationPlayerFactory> { AmaliaGamesDestinationPlayerFactoryDefinition().invoke(this, it) }
    factory<AmaliaGamesDestinationPlayerResultContract> { AmaliaGamesDestinationPlayerResultContractDefinition().invoke(this, it) }
    factory<GamesDestinationPlayerTracker.Factory> { GamesDestinationPlayerTrackerFactoryDefinition.invoke(this, it) }
    // Koin's viewModel DSL scopes the instance to the requesting ViewModelStoreOwner rather than
    // creating one per request.
    viewModel<GamesDestinationPlayerViewModel> { GamesDestinationPlayerViewModelDefinition.invoke(this, it) }
}

/**
 * Internal, so only code in this compilation module can load these three definitions.
 */
internal val gamesDestinationPlayerModules = listOf(
    amaliaModule,
    dataModule,
    viewModule
)
