package nl.garnolin.mcdpg.amalia.game.overlay.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlaySettings
import nl.garnolin.mcdpg.amalia.game.overlay.data.GameResolverUsecase
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module = module {
    single<AmaliaGameOverlayModule> {
        get<AmaliaModuleRegistry>().get(AmaliaGameOverlayModule::class)
            ?: error("No module registered for ${AmaliaGameOverlayModule::class}")
    }

    factory<AmaliaGameOverlaySettings> { get<AmaliaGameOverlayModule>().settings }
}

private val themeModule: Module = module {
    factory { GameOverlayThemeProvider(get<Context>(), get<AmaliaGameOverlaySettings>().themeData) }
}

private val resolverModule: Module = module {
    factory { (id: MCDPGGameOverlayId) -> GameResolverUsecase(id, get()) }
    factory { ErrorToastFactory(get<Context>(), get()) }
}

internal fun getGameOverlayModules(): List<Module> = listOf(amaliaModule, themeModule, resolverModule)
