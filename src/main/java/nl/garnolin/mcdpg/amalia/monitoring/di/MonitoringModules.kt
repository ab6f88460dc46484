package nl.garnolin.mcdpg.amalia.monitoring.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsCustomKeyRegistry
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.core.monitoring.SentryContextFactory
import nl.garnolin.mcdpg.amalia.model.SentryConfig
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.monitoring.sentry.SentryHandler
import nl.garnolin.mcdpg.amalia.monitoring.sentry.SentryMonitor
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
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

/**
 * The SDK's [Monitor]: Sentry, as the old core's engine modules (di/EngineModules.kt, not in the
 * build yet) make it, with the Sentry part of the default SDK config: the config manager that would
 * fetch another belongs to that old core. A new monitor on each injection.
 */
private val sentryModule = module {
    factory { SentryContextFactory(get(), coreSettings(), get(), get(), get()).create() }
    factory { SentryHandler(androidContext(), get(), coreSettings().logging.analyticsEnabled, get(), get(), SentryConfig()) }
    factory<Monitor> { SentryMonitor(get(), get()) }
}

private fun Scope.coreSettings(): AmaliaCoreSettings =
    ((get<AmaliaModuleRegistry>().get(AmaliaCoreModule::class)
        ?: error("No module registered for ${AmaliaCoreModule::class}")) as AmaliaCoreModule).settings

val monitoringModules = listOf(amaliaModule, crashlyticsModule, sentryModule)
