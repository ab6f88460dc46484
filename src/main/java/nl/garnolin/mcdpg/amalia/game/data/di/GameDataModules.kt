/*
 * Koin wiring for game data. The registered AmaliaGameDataModule is looked up once from
 * AmaliaModuleRegistry and kept as a single instance, while its settings are read again on each
 * request. LegacyGameApi is built on each request over the HTTP client bound to the
 * mcGamesHttpClient qualifier.
 */
package nl.garnolin.mcdpg.amalia.game.data.di

import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataSettings
import nl.garnolin.mcdpg.amalia.game.data.network.LegacyGameApi
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module = module {
    single<AmaliaGameDataModule> {
        // Resolution throws on first use if the module was not registered with the registry
        // beforehand.
        get<AmaliaModuleRegistry>().get(AmaliaGameDataModule::class)
            ?: error("No module registered for ${AmaliaGameDataModule::class}")
    }

    factory<AmaliaGameDataSettings> { get<AmaliaGameDataModule>().settings }
}

private val networkModule: Module = module {
    // The games client of the network module points at the game API of the chosen environment.
    factory<LegacyGameApi> { LegacyGameApi(amaliaHttpClient = get(AmaliaKoinQualifiers.mcGamesHttpClient)) }
}

internal fun getGameDataModules(): List<Module> = listOf(amaliaModule, networkModule)
