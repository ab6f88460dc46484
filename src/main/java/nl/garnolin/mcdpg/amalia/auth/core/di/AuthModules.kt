package nl.garnolin.mcdpg.amalia.auth.core.di

import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreSettings
import nl.garnolin.mcdpg.amalia.auth.core.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        get<AmaliaModuleRegistry>().get(AmaliaAuthCoreModule::class)
            ?: error("No module registered for ${AmaliaAuthCoreModule::class}")
    }
    factory<AmaliaAuthCoreSettings> { get<AmaliaAuthCoreModule>().settings }
    // The host app's provider, handed to the module at setup.
    factory<MCDPGAuthProvider> { get<AmaliaAuthCoreModule>().authProvider }
}

private val authGateModule = module {
    single { AuthGateLastHistoryRepository() }
}

val authModules = listOf(amaliaModule, authGateModule)
