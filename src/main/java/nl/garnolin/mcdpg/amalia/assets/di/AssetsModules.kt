/*
 * Declares the assets Koin definitions and exposes them as one list. The font repository is a
 * single, so one instance is shared. Resources, string providers, resource providers and settings
 * are created anew on each request.
 */
package nl.garnolin.mcdpg.amalia.assets.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.assets.AmaliaFontRepository
import nl.garnolin.mcdpg.amalia.assets.AmaliaResourceProvider
import nl.garnolin.mcdpg.amalia.assets.AmaliaResources
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module = module {
    single<AmaliaAssetsModule> {
        // Throws IllegalStateException if no AmaliaAssetsModule is registered, which also makes
        // the settings factory below fail.
        get<AmaliaModuleRegistry>().get(AmaliaAssetsModule::class)
            ?: error("No module registered for ${AmaliaAssetsModule::class}".toString())
    }

    factory { get<AmaliaAssetsModule>().settings }
}

private val assetModule: Module = module {
    factory {
        AmaliaResources(get<Context>())
    }

    // Built once, from the AmaliaResources resolved at first request, and then shared by every
    // injection.
    single {
        AmaliaFontRepository(get<AmaliaResources>())
    }
}

private val stringProviderModule = module {
    factory {
        StringProviderFactory()
    }

    factory<StringProvider> {
        // Needs AmaliaSdkSettings from another Koin module, and a new provider is built on each
        // get.
        get<StringProviderFactory>().createFromSettings(get<AmaliaSdkSettings>())
    }
}

private val resourceHelperModule = module {
    factory { AmaliaResourceProvider(get<Context>()) }
}

private val assetsModules = listOf(
    amaliaModule,
    assetModule,
    stringProviderModule,
    resourceHelperModule
)

internal fun getAssetsModules() = assetsModules
