/*
 * Builds the Koin definitions for the audio article data module and joins them into one list at
 * the end. The registered module instance is looked up once and its settings are read from it. A
 * TTS-only HTTP client feeds ArticleAudioApi, which together with the mapper feeds the repository.
 * The tracking factory gets its reducer factory from elsewhere in the graph.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.di

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataSettings
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.ArticleAudioApi
import nl.garnolin.mcdpg.amalia.audio.article.data.tracking.AmaliaArticleAudioResolverTracking
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifies this client, so an unqualified request for AmaliaHttpClient does not receive it.
 */
private val ttsHttpClient = named("ttsHttpClient")

private val amaliaModule = module {
    single<AmaliaAudioArticleDataModule> {
        // Throws at first resolution if the module was never registered; being single, a
        // successful lookup is kept.
        get<AmaliaModuleRegistry>().get(AmaliaAudioArticleDataModule::class)
            ?: error("No module registered for ${AmaliaAudioArticleDataModule::class}")
    }
    // A factory, but the settings always come from that one kept module instance.
    factory<AmaliaAudioArticleDataSettings> { get<AmaliaAudioArticleDataModule>().settings }
}

private val networkModule = module {
    // The clips come from the TTS service, which has its own base URL.
    single<AmaliaHttpClient>(ttsHttpClient) {
        val json = get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson)
        // The base URL is taken from the environment's tts entry.
        AmaliaHttpClient(
            ktorClient = get<AmaliaKtorClientFactory>().createClient(contentNegotiationConfiguration = { json(json) }),
            baseUrl = get<EnvironmentProvider>().tts,
            installSettings = get(),
        )
    }
    // Must name the qualifier; a plain get() would not find the qualified client.
    factory { ArticleAudioApi(get(ttsHttpClient)) }
}

private val repositoryModule = module {
    factory { AmaliaArticleAudioMapper() }
    // A new repository, api and mapper are made on every request.
    factory { AmaliaArticleAudioRepository(api = get(), mapper = get()) }
}

// The resolver tracking reducer comes from the modern audio player module.
private val trackingModule = module {
    factory { AmaliaArticleAudioResolverTracking.Factory(resolverTrackingReducerFactory = get()) }
}

internal val audioArticleDataModules: List<Module> = listOf(amaliaModule, networkModule, repositoryModule, trackingModule)
