/*
 * Wires the push provider module into Koin. It resolves the registered AmaliaPushProviderModule,
 * exposes that module's settings and, from those settings, the host app's subscription provider.
 */
package nl.garnolin.mcdpg.amalia.push.provider.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderSettings
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        // Throws when AmaliaPushProviderModule was not among the modules handed to
        // AmaliaSdk.install.
        get<AmaliaModuleRegistry>().get(AmaliaPushProviderModule::class)
            ?: error("No module registered for ${AmaliaPushProviderModule::class}")
    }
    // These factories read through the single module, so every request returns the same settings
    // and provider that were passed in.
    factory<AmaliaPushProviderSettings> { get<AmaliaPushProviderModule>().settings }
}

private val providerModule = module {
    // The host app's provider, as handed to the module.
    factory<MCDPGPushSubscriptionProvider> { get<AmaliaPushProviderSettings>().pushSubscriptionProvider }
}

fun getPushProviderModules(): List<Module> = listOf(amaliaModule, providerModule)
