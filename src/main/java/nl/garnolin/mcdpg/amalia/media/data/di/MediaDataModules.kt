/*
 * Declares the Koin definitions of media data: the registered module instance and its settings,
 * then the history key provider, the database and the repository built on it.
 */
package nl.garnolin.mcdpg.amalia.media.data.di

import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataSettings
import nl.garnolin.mcdpg.amalia.media.data.playback.db.PlayerHistoryDatabase
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        // Fails on first lookup if the module was never registered.
        get<AmaliaModuleRegistry>().get(AmaliaMediaDataModule::class)
            ?: error("No module registered for ${AmaliaMediaDataModule::class}")
    }
    // factory reads the settings again on each request, from the single module instance.
    factory<AmaliaMediaDataSettings> { get<AmaliaMediaDataModule>().settings }
}

private val playbackModule = module {
    factory { PlayerHistoryKeyProvider() }
    // single keeps one database instance for the whole Koin context.
    single { PlayerHistoryDatabase.create(androidContext()) }
    // Both DAOs come from that one database instance.
    single {
        val database = get<PlayerHistoryDatabase>()
        PlayerHistoryRepository(
            historyPositionDao = database.historyPositionDao(),
            historyDao = database.historyDao(),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }
}

internal val mediaDataModules: List<Module> = listOf(amaliaModule, playbackModule)
