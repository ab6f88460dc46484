/*
 * Builds the Koin definitions of the network layer. amaliaModule looks up the registered
 * AmaliaNetworkModule and exposes its settings. clientModule defines one lenient Json and four
 * AmaliaHttpClient singletons, told apart by qualifier. Each client wraps a Ktor client from
 * AmaliaKtorClientFactory that decodes with that Json, and each has its own base URL from
 * EnvironmentProvider. Nothing is created until it is first injected, but by then the module must
 * be in AmaliaModuleRegistry.
 */
package nl.garnolin.mcdpg.amalia.network.di

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkSettings
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        // If the registry has no AmaliaNetworkModule, error() throws IllegalStateException on the
        // first injection of anything that needs it.
        get<AmaliaModuleRegistry>().get(AmaliaNetworkModule::class)
            ?: error("No module registered for ${AmaliaNetworkModule::class}")
    }
    // A factory, so each injection reads the settings property of the single module instance anew.
    factory<AmaliaNetworkSettings> { get<AmaliaNetworkModule>().settings }
}

private val clientModule = module {
    single(AmaliaKoinQualifierNetwork.apiLenientJson) {
        // Unknown keys are skipped and loosely formed JSON is accepted. An invalid value for a
        // field that has a default falls back to that default, and null properties are left out
        // when encoding.
        Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            explicitNulls = false
        }
    }
    single { EnvironmentProvider(get()) }
    factory { OkHttpClientBuilderFactory(get(), get()) }
    factory { AmaliaKtorClientFactory(get()) }
    // The video platform: production and playlists of videos and podcasts.
    single(AmaliaKoinQualifierNetwork.mcWorldHttpClient) {
        val json = get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson)
        AmaliaHttpClient(
            ktorClient = get<AmaliaKtorClientFactory>().createClient(contentNegotiationConfiguration = { json(json) }),
            baseUrl = get<EnvironmentProvider>().mcWorld,
            installSettings = get(),
        )
    }
    // The ads service: ad settings and the ad tags of the modern players.
    single(AmaliaKoinQualifierNetwork.adHttpClient) {
        val json = get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson)
        AmaliaHttpClient(
            ktorClient = get<AmaliaKtorClientFactory>().createClient(contentNegotiationConfiguration = { json(json) }),
            baseUrl = get<EnvironmentProvider>().advertising,
            installSettings = get(),
        )
    }
    single(AmaliaKoinQualifierNetwork.omnyHttpClient) {
        val json = get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson)
        AmaliaHttpClient(
            ktorClient = get<AmaliaKtorClientFactory>().createClient(contentNegotiationConfiguration = { json(json) }),
            baseUrl = get<EnvironmentProvider>().omny,
            installSettings = get(),
        )
    }
    // Its qualifier comes from AmaliaKoinQualifiers in the sdk package, not from
    // AmaliaKoinQualifierNetwork like the other three clients.
    single(AmaliaKoinQualifiers.mcGamesHttpClient) {
        val json = get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson)
        AmaliaHttpClient(
            ktorClient = get<AmaliaKtorClientFactory>().createClient(contentNegotiationConfiguration = { json(json) }),
            baseUrl = get<EnvironmentProvider>().mcGames,
            installSettings = get(),
        )
    }
}

internal val networkModules: List<Module> = listOf(amaliaModule, clientModule)
