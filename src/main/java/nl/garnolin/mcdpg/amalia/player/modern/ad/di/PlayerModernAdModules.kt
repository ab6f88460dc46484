/*
 * Koin wiring for the modern ad player. It looks up the ad module from the module registry and
 * exposes its settings. It builds AdApi on the ad-specific HTTP client, then layers the settings
 * cache and provider, the repository and the IMA loader factory on top of it. Definitions marked
 * single are created once per Koin container; factories are rebuilt on every injection.
 */
package nl.garnolin.mcdpg.amalia.player.modern.ad.di

import android.content.Context
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import kotlinx.datetime.Clock
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.player.modern.ad.AmaliaPlayerModernAdModule
import nl.garnolin.mcdpg.amalia.player.modern.ad.AmaliaPlayerModernAdSettings
import nl.garnolin.mcdpg.amalia.player.modern.ad.api.AdApi
import nl.garnolin.mcdpg.amalia.player.modern.ad.loader.AmaliaAdsLoaderFactory
import nl.garnolin.mcdpg.amalia.player.modern.ad.repository.AmaliaAdRepository
import nl.garnolin.mcdpg.amalia.player.modern.ad.settings.AdSettingsCache
import nl.garnolin.mcdpg.amalia.player.modern.ad.settings.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.player.modern.ad.settings.AdSettingsSerializer
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaPlayerModernAdModule> {
        val registry = get<AmaliaModuleRegistry>()
        // Fails with IllegalStateException at first resolution if nothing is registered for this
        // class; the cast below throws ClassCastException if the registered module has another
        // type.
        val adModule: AmaliaModule<*> = registry.get(AmaliaPlayerModernAdModule::class)
            ?: throw IllegalStateException("No module registered for ${AmaliaPlayerModernAdModule::class}")
        adModule as AmaliaPlayerModernAdModule
    }
    // A factory, so each injection reads settings from the single ad module again.
    factory<AmaliaPlayerModernAdSettings> {
        val adModule = get<AmaliaPlayerModernAdModule>()
        adModule.settings
    }
}

private val networkModule = module {
    factory {
        val sdkSettings: AmaliaSdkSettings = get()
        // The qualifier selects the ad HTTP client instead of an unqualified one.
        val amaliaHttpClient: AmaliaHttpClient = get(AmaliaKoinQualifierNetwork.adHttpClient)
        AdApi(amaliaHttpClient, sdkSettings)
    }
}

private val settingsModule = module {
    factory {
        AdSettingsSerializer()
    }
    factory {
        AdSettingsCache(
            clock = Clock.System,
            cache = get(),
            serializer = get()
        )
    }
    // As a single, every AmaliaAdsLoaderFactory shares this provider and the one cache instance it
    // captured.
    single {
        AdSettingsProvider(
            adApi = get(),
            adSettingsCache = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
}

private val repositoryModule = module {
    single {
        AmaliaAdRepository(
            adApi = get()
        )
    }
}

private val loaderModule = module {
    factory {
        val context: Context = androidContext()
        AmaliaAdsLoaderFactory(
            context = context,
            adSettingsProvider = get(),
            sdkSettings = get(),
            sdkFactory = ImaSdkFactory.getInstance()!!
        )
    }
}

/**
 * These modules resolve types from one another, such as AdApi for the provider and repository, so
 * they are loaded together.
 */
val playerModernAdModules: List<Module> = listOf(
    amaliaModule,
    networkModule,
    settingsModule,
    repositoryModule,
    loaderModule
)
