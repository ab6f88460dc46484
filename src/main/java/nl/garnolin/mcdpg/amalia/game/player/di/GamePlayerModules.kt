/*
 * Wires the game player's UI with Koin: eight modules declare how each object is built, and
 * gameUiModules exposes them together. The player module is looked up once in the
 * AmaliaModuleRegistry, and its settings are read from it on each request. One polymorphic Json,
 * kept under a game-player qualifier, is shared by both event mappers. Many definitions read
 * runtime parameters by position, so callers must pass them in the order read here, such as an
 * AmaliaGameConfig at index 0. Most objects are factories built fresh per request; only the player
 * module, the Json and the debug repository are singles.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerSettings
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdMediaSourceFactory
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.GameContainerViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkJsonSerialFormatFactory
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.ReceivableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.TransmittableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameJavascriptProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewClientProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitor
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.GameWebViewDebugDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.LocalStorageVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.ScreenshotVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.WebViewVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview.SimpleStateWebViewViewModel
import nl.garnolin.mcdpg.amalia.game.player.router.LinkRouter
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

private val amaliaModule: Module = module {
    // As a single, the registry lookup and cast run once, at first resolution; if nothing is
    // registered for the class, that first get throws IllegalStateException and later gets try
    // again.
    single<AmaliaGamePlayerModule> {
        val module: AmaliaModule<*> = get<AmaliaModuleRegistry>().get(AmaliaGamePlayerModule::class)
            ?: throw IllegalStateException("No module registered for ${AmaliaGamePlayerModule::class}")
        // A registered entry of another type fails here with a ClassCastException rather than the
        // message above.
        module as AmaliaGamePlayerModule
    }

    // A factory, so each get reads the settings property of the shared module at that moment.
    factory<AmaliaGamePlayerSettings> { get<AmaliaGamePlayerModule>().settings }
}

private val serializationModule: Module = module {
    factory<JsPgsdkJsonSerialFormatFactory> { JsPgsdkJsonSerialFormatFactory() }

    // Built once through the format factory above; the event mappers ask for it by this qualifier,
    // so an unqualified Json lookup does not find it.
    single<Json>(qualifier = AmaliaKoinQualifierGamePlayer.jsGamePolymorphicJson) {
        get<JsPgsdkJsonSerialFormatFactory>().getPolymorphicJson()
    }
}

private val gameAdModule: Module = module {
    factory<GameAdMediaSourceFactory> { GameAdMediaSourceFactory() }

    // Callers must pass an AmaliaGameConfig at index 0; the IO dispatcher is resolved by its
    // qualifier, not by type.
    factory<GameAdViewModel> { args ->
        GameAdViewModel(
            config = args.elementAt(0, AmaliaGameConfig::class),
            gameAdMediaSourceFactory = get(),
            ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
}

private val gameRouterModule: Module = module {
    // The lifecycle is passed in directly as the AmaliaLifecycle object, not resolved from Koin.
    factory<LinkRouter> { LinkRouter(gamePlayerModule = get(), lifecycle = AmaliaLifecycle) }
}

private val gameViewModule: Module = module {
    factory<ReceivableGameEventMapper> {
        ReceivableGameEventMapper(
            json = get(qualifier = AmaliaKoinQualifierGamePlayer.jsGamePolymorphicJson)
        )
    }

    factory<TransmittableGameEventMapper> {
        TransmittableGameEventMapper(
            json = get(qualifier = AmaliaKoinQualifierGamePlayer.jsGamePolymorphicJson)
        )
    }

    // Needs the game config as parameter 0, as GameAdViewModel does.
    factory<PgsdkStartParamsProvider> { args ->
        PgsdkStartParamsProvider(config = args.elementAt(0, AmaliaGameConfig::class))
    }

    factory<GameJavascriptProvider> {
        GameJavascriptProvider(
            transmittableGameEventMapper = get()
        )
    }

    // Parameter 0 must be the callback for received events; the Function1 check confirms only that
    // it is a one-argument function, not its argument type.
    factory<JsPgsdkEventsListener> { args ->
        JsPgsdkEventsListener(
            onReceiveGameEvent = args.elementAt(0, Function1::class),
            receivableGameEventMapper = get(),
            mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }

    // sdkSettings is resolved by type from whatever module provides AmaliaSdkSettings.
    factory<GameWebViewClientProvider> {
        GameWebViewClientProvider(
            jsProvider = get(),
            sdkSettings = get()
        )
    }

    viewModel<SimpleStateWebViewViewModel> { SimpleStateWebViewViewModel() }

    // Takes two parameters: the config at 0 and the tracking callback at 1. The callback is passed
    // on as the only parameter of the GamePlayerTracker.Factory definition, which reads it at
    // index 0, so the index shifts from 1 to 0 on the way.
    viewModel<GameContainerViewModel> { args ->
        val config = args.elementAt<AmaliaGameConfig>(0, AmaliaGameConfig::class)
        val onGameTrackingEvent = args.elementAt<(AmaliaGamePlayerTrackingEvent) -> Unit>(1, Function1::class)
        GameContainerViewModel(
            config = config,
            trackerFactory = get(
                parameters = { parametersOf(onGameTrackingEvent) }
            ),
            debugRepository = get()
        )
    }

    factory<GamePlayerTracker.Factory> { args ->
        GamePlayerTracker.Factory(
            onTrackEvent = args.elementAt(0, Function1::class),
            delayedLoopableTaskFactory = get()
        )
    }

    // Each view model gets a new GameWebPageMonitor, because the monitor is a factory.
    viewModel<GameWebViewViewModel> { args ->
        val config = args.elementAt<AmaliaGameConfig>(0, AmaliaGameConfig::class)
        GameWebViewViewModel(
            config = config,
            gameWebPageMonitor = get(),
            mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
}

private val monitorModule: Module = module {
    factory<GameWebPageMonitor> {
        // Every monitor gets new instances of both verifiers; the screenshot verifier takes its
        // bitmap logger from the player module's current settings.
        val verifiers = setOf<WebViewVerifier>(
            LocalStorageVerifier(),
            ScreenshotVerifier(
                debugBitmapLogger = get<AmaliaGamePlayerSettings>().debugBitmapLogger,
                mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher)
            )
        )
        // debugRepository resolves the single from debugModule, so monitors and
        // GameContainerViewModel work on the same repository.
        GameWebPageMonitor(
            webViewVerifiers = verifiers,
            debugRepository = get(),
            debugDataConverter = get(),
            ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
}

private val converterModule: Module = module {
    factory<AmaliaInGameStatusDataConverter> { AmaliaInGameStatusDataConverter() }
}

private val debugModule: Module = module {
    // A single, so all users of the repository share one instance and its state.
    single<AmaliaGameWebViewDebugRepository> { AmaliaGameWebViewDebugRepository() }

    factory<GameWebViewDebugDataConverter> { GameWebViewDebugDataConverter() }
}

/**
 * Definitions here depend on one another across modules, so these must be loaded together.
 * Resolving them also needs AmaliaModuleRegistry, AmaliaSdkSettings, the qualified main and IO
 * dispatchers and the delayed loopable task factory, none of which is declared in this list.
 */
val gameUiModules: List<Module> = listOf(
    amaliaModule,
    serializationModule,
    gameViewModule,
    gameAdModule,
    gameRouterModule,
    converterModule,
    monitorModule,
    debugModule
)
