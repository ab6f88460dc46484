package nl.garnolin.mcdpg.amalia.monitoring.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsCustomKeyRegistry
import org.koin.dsl.module

/**
 * Resolving this single throws IllegalStateException on first use if the registry holds no
 * monitoring module.
 */
private val amaliaModule = module {
    // The monitoring module itself is looked up in the registry of installed Amalia modules
    single {
        (get<AmaliaModuleRegistry>().get(AmaliaMonitoringModule::class)
            ?: error("No module registered for ${AmaliaMonitoringModule::class}")) as AmaliaMonitoringModule
    }
    // A factory, so settings are read from the module again on every injection instead of cached.
    factory { get<AmaliaMonitoringModule>().settings }
}

private val crashlyticsModule = module {
    single { AmaliaCrashlyticsCustomKeyRegistry() }
    single { AmaliaCrashlytics(get(), get()) }
}

val monitoringModules = listOf(amaliaModule, crashlyticsModule)
