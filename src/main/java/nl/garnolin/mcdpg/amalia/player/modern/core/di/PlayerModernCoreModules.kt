/*
 * Koin definitions for the modern player core: the registered core module and its mappers.
 */
package nl.garnolin.mcdpg.amalia.player.modern.core.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.AmaliaPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * A single, so the registry lookup runs once; with no module registered, error throws
 * IllegalStateException when the core module is first injected.
 */
private val amaliaModule = module {
    single<AmaliaPlayerModernCoreModule> {
        get<AmaliaModuleRegistry>().get(AmaliaPlayerModernCoreModule::class)
            ?: error("No module registered for ${AmaliaPlayerModernCoreModule::class}")
    }
}

private val mappingModule = module {
    // A factory, so each injection gets a new mapper.
    factory { AmaliaPlaybackExceptionMapper() }
    // PlayableHistoryMapper takes its one constructor argument from Koin.
    factory { PlayableHistoryMapper(get()) }
}

val playerModernCoreModules: List<Module> = listOf(amaliaModule, mappingModule)
