package nl.garnolin.mcdpg.amalia.miniplayer.ui.di

import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaMiniplayerUiModule> {
        get<AmaliaModuleRegistry>().get(AmaliaMiniplayerUiModule::class)
            ?: error("No module registered for ${AmaliaMiniplayerUiModule::class}")
    }
}

val miniplayerUiModules: List<Module> = listOf(amaliaModule)
