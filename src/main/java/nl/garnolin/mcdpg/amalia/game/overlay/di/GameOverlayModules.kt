package nl.garnolin.mcdpg.amalia.game.overlay.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlaySettings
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

internal fun getGameOverlayModules(): List<Module> = listOf(amaliaModule, themeModule)
