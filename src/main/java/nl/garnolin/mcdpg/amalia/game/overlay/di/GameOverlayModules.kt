/*
 * Koin wiring for the game overlay. The registered AmaliaGameOverlayModule is looked up once, and
 * its settings feed the theme provider. A GameResolverUsecase is built per call with the overlay
 * id as a parameter. The view model takes a config parameter and gets a resolver for that config's
 * gameId, plus the device id, tracking objects and dispatchers resolved by type or qualifier.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlaySettings
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.game.overlay.data.GameResolverUsecase
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayViewModel
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

private val amaliaModule: Module = module {
    single<AmaliaGameOverlayModule> {
        // Resolution throws on first use when the module was not registered beforehand.
        get<AmaliaModuleRegistry>().get(AmaliaGameOverlayModule::class)
            ?: error("No module registered for ${AmaliaGameOverlayModule::class}")
    }

    // A factory, so each request reads the settings of the single module instance.
    factory<AmaliaGameOverlaySettings> { get<AmaliaGameOverlayModule>().settings }
}

private val themeModule: Module = module {
    // Theme data is read from the settings each time a provider is created.
    factory { GameOverlayThemeProvider(get<Context>(), get<AmaliaGameOverlaySettings>().themeData) }
}

private val resolverModule: Module = module {
    // Callers must pass an MCDPGGameOverlayId through parametersOf; the LegacyGameApi comes from
    // the game data wiring.
    factory { (id: MCDPGGameOverlayId) -> GameResolverUsecase(id, get()) }
    // Builds a fresh toast factory on each request, from the Context and a StringProvider.
    factory { ErrorToastFactory(get<Context>(), get()) }
}

private val viewModelModule: Module = module {
    // The overlay's view model loads the game of its config again, through the same resolver.
    viewModel { (config: GameOverlayConfig) ->
        GameOverlayViewModel(
            config = config,
            gameResolverUsecase = get { parametersOf(MCDPGGameOverlayId.Game(config.gameId)) },
            deviceId = get<AmaliaDeviceIdProvider>().deviceId,
            trackingEventFactory = get(),
            trackingDispatcher = get(),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
}

internal fun getGameOverlayModules(): List<Module> = listOf(amaliaModule, themeModule, resolverModule, viewModelModule)
