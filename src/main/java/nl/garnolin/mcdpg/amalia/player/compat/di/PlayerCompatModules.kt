/*
 * Wires the player-compat layer into Koin by building five definition modules and exposing them as
 * one list. A singleton is fetched from the shared module registry, and its settings are served to
 * anything that injects them. Player-manager pools are singletons built on legacy and modern pool
 * delegates. Delegate factories and mappers are created anew per injection. The legacy pool's
 * mapper depends on the modern fixed-media delegate factory, which in turn uses the media and
 * state mappers.
 */
package nl.garnolin.mcdpg.amalia.player.compat.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.player.compat.AmaliaPlayerCompatModule
import nl.garnolin.mcdpg.amalia.player.compat.mapper.CompatMediaMapper
import nl.garnolin.mcdpg.amalia.player.compat.mapper.PlayerManagerMapper
import nl.garnolin.mcdpg.amalia.player.compat.mapper.StateMapper
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.PlayerManagerDelegateLegacy
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.modern.PlayerManagerDelegateModern
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.modern.PlayerManagerDelegateModernFixedMedia
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.modern.intent.resolver.MyChannelsVideoMediaIntentResolver
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.modern.intent.resolver.VideoMediaIntentResolver
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPoolDelegateLegacy
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPoolDelegateModern
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.modern.intent.resolver.VideoProductionInfoApi
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Because this is a single, the registry lookup runs only on the first request, so a missing
 * registration fails at that moment rather than when the module loads.
 */
private val amaliaModule: Module = module {
    /**
     * Registers the [AmaliaPlayerCompatModule], settings are extracted from the corresponding module.
     */
    single<AmaliaPlayerCompatModule> {
        // A null lookup throws IllegalStateException through error, and an entry of another type
        // fails at the cast below.
        val module = get<AmaliaModuleRegistry>().get(AmaliaPlayerCompatModule::class)
            ?: error("No module registered for ${AmaliaPlayerCompatModule::class}")
        module as AmaliaPlayerCompatModule
    }
    // Each injection reads settings again from the one cached module instance, so every consumer
    // sees that instance's settings.
    factory {
        get<AmaliaPlayerCompatModule>().settings
    }
}

private val resolverModule: Module = module {
    factory {
        VideoMediaIntentResolver(
            apiIntentResolver = get<MyChannelsVideoMediaIntentResolver>()
        )
    }

    // The qualifier selects the mcWorld-qualified client instead of any unqualified
    // AmaliaHttpClient.
    factory {
        VideoProductionInfoApi(
            httpClient = get<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.mcWorldHttpClient)
        )
    }

    factory {
        MyChannelsVideoMediaIntentResolver(
            mcWorldApi = get(),
            amaliaNetworkExceptionMapper = get()
        )
    }
}

private val playerModule: Module = module {
    factory {
        PlayerManagerDelegateLegacy.Factory(
            playerManagerFactoryLegacy = get()
        )
    }

    // Both modern delegate factories take the dispatcher registered under the main-dispatcher
    // qualifier, and only this one also takes the intent resolver.
    factory {
        PlayerManagerDelegateModern.Factory(
            mediaMapper = get(),
            stateMapper = get(),
            videoMediaIntentResolver = get(),
            dispatcherMain = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }

    factory {
        PlayerManagerDelegateModernFixedMedia.Factory(
            mediaMapper = get(),
            stateMapper = get(),
            dispatcherMain = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
}

/**
 * These definitions are single, so the pool and both of its delegates are shared for as long as
 * the Koin context lives.
 */
private val playerPoolModule: Module = module {
    single {
        PlayerManagerPoolDelegateLegacy(
            playerManagerPoolFactoryLegacy = get(),
            playerManagerMapper = get()
        )
    }

    single {
        PlayerManagerPoolDelegateModern(
            playerManagerFactoryModern = get()
        )
    }

    single {
        // The explicit type arguments ask for the two concrete delegate singletons defined just
        // above.
        PlayerManagerPool(
            legacyDelegate = get<PlayerManagerPoolDelegateLegacy>(),
            modernDelegate = get<PlayerManagerPoolDelegateModern>()
        )
    }
}

private val mapperModule: Module = module {
    // Through this mapper, the legacy pool delegate indirectly reaches the fixed-media delegate
    // factory from the player module.
    factory {
        PlayerManagerMapper(
            playerManagerDelegateModernFixedMediaFactory = get()
        )
    }

    factory {
        CompatMediaMapper()
    }

    // Since CompatMediaMapper is a factory, each StateMapper gets its own fresh media mapper.
    factory {
        StateMapper(
            mediaMapper = get()
        )
    }
}

/**
 * Koin resolves definitions when get is called, so the order of this list does not affect
 * resolution, and every caller receives this same list instance.
 */
private val playerCompatModules = listOf(
    amaliaModule,
    resolverModule,
    playerModule,
    playerPoolModule,
    mapperModule
)

/**
 * Get all modules of the player-compat layer.
 *
 * @return List of Koin modules containing all player-compat dependencies.
 */
public fun getPlayerCompatModules(): List<Module> = playerCompatModules
