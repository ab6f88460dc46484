/*
 * Defines the engine's Koin dependency graph and gathers it into one list, engineModules, to load
 * together. Core settings come from the module registered in the SDK registry, and monitoring is
 * built on top of those settings. Repository, player pool and media item factory are singletons;
 * calls, preparers and monitoring objects are rebuilt on each request. Types such as the device id
 * provider, the state machine and the qualified dispatchers are only requested here, so whatever
 * starts Koin must also define them.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.core.data.api.client.RetrofitFactory
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.data.usecase.AmaliaGetPodcastIdUsecase
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsPodcastCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsVideoCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.OmnyStudioClipCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.OmnyStudioPlaylistCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.RecommendationsCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.TargetGameAdCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.TargetVideoAdCall
import nl.garnolin.mcdpg.amalia.core.monitoring.MonitorReducerFactory
import nl.garnolin.mcdpg.amalia.core.monitoring.SentryContextFactory
import nl.garnolin.mcdpg.amalia.core.monitoring.SentryHandlerFactory
import nl.garnolin.mcdpg.amalia.core.monitoring.StateMachineTrackingFactory
import nl.garnolin.mcdpg.amalia.core.player.AmaliaPlaybackbackPermissionStateHolder
import nl.garnolin.mcdpg.amalia.core.player.MediaSessionRequester
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.exo.preparer.RadioMediaSourcePreparer
import nl.garnolin.mcdpg.amalia.mediasource.mediaitem.AmaliaMediaItemFactory
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.monitoring.sentry.SentryMonitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.state.ContentMetadata
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

private val settingsModule =
    module {
        // Each resolution looks the module up in the registry again. If nothing is registered, it
        // throws, and so does everything that needs the settings, including the Sentry factories.
        factory<AmaliaCoreModule> {
            val registered = AmaliaSdkRegistry.instance.moduleRegistry.get(AmaliaCoreModule::class)
                ?: throw IllegalStateException("No module registered for ${AmaliaCoreModule::class}")
            registered as AmaliaCoreModule
        }

        // Settings are read through the module on every request, so there is no cached copy to go
        // stale.
        factory<AmaliaCoreSettings> { get<AmaliaCoreModule>().settings }
    }

private val coreModule =
    module {
        // retrofit factory
        singleOf(::RetrofitFactory)

        // repo
        single<AmaliaRepository> {
            // As a single, one repository is built on first use, and the io dispatcher and Monitor
            // it captures then are kept for the app's lifetime.
            AmaliaRepository(
                dispatcher = get(AmaliaKoinQualifiers.ioDispatcher),
                retrofitFactory = get(),
                deviceIdProvider = get(),
                monitor = get(),
            )
        }

        // Player Manager
        single { PlayerManagerPool() }

        // Playback permission state
        single { AmaliaPlaybackbackPermissionStateHolder() }

        // Media session requester
        single { MediaSessionRequester() }
    }

private val callModule =
    module {
        // Call
        factoryOf(::MyChannelsPodcastCall)
        // Calls are factories, so each consumer gets its own instance with no shared per-call
        // state.
        factoryOf(::MyChannelsVideoCall)
        factoryOf(::OmnyStudioClipCall)
        factoryOf(::OmnyStudioPlaylistCall)

        // Named arguments with qualifiers are needed because both dispatchers share one type.
        // factoryOf matches constructor parameters by type alone and could not tell them apart.
        factory {
            TargetGameAdCall(
                stateMachine = get(),
                repository = get(),
                mainCoroutineDispatcher = get(AmaliaKoinQualifiers.mainDispatcher),
                ioCoroutineDispatcher = get(AmaliaKoinQualifiers.ioDispatcher),
            )
        }

        factoryOf(::TargetVideoAdCall)

        // Built the same way as TargetGameAdCall, with main and io dispatchers chosen by
        // qualifier.
        factory {
            RecommendationsCall(
                stateMachine = get(),
                repository = get(),
                mainCoroutineDispatcher = get(AmaliaKoinQualifiers.mainDispatcher),
                ioCoroutineDispatcher = get(AmaliaKoinQualifiers.ioDispatcher),
            )
        }

        factoryOf(::AmaliaGetPodcastIdUsecase)
    }

private val factoriesModule =
    module {
        // A nested Factory class is registered by its constructor reference.
        factoryOf(ContentMetadata::Factory)
    }

private val preparersModule = module {
    // The player manager comes from the injection parameters, not from the graph. A caller that
    // passes no parameter gets an error when resolving.
    factory {
        RadioMediaSourcePreparer(
            playerManager = it.get(),
            mediaItemFactory = get(),
            deviceIdProvider = get(),
        )
    }
}

private val monitoringModule =
    module {
        // A new Sentry context is created on every request, built from core, SDK and network
        // settings.
        factory {
            SentryContextFactory(
                deviceIdProvider = get(),
                coreSettings = get(),
                sdkSettings = get(),
                networkSettings = get(),
                moduleRegistry = get(),
            ).create()
        }

        // The handler requests its own Sentry context, so each handler built here gets a freshly
        // created context.
        factory {
            SentryHandlerFactory(
                context = androidContext(),
                deviceIdProvider = get(),
                coreSettings = get(),
                sdkSettings = get(),
                sentryContext = get(),
            ).create()
        }

        // Monitor is a factory, but singletons such as AmaliaRepository keep the instance they
        // received on first creation.
        factory<Monitor> {
            SentryMonitor(
                sentryContext = get(),
                sentryHandler = get(),
            )
        }

        // The reducer is built from the Monitor and the core settings, so resolving it also
        // resolves the whole Sentry chain above.
        factory {
            MonitorReducerFactory(
                monitor = get(),
                coreSettings = get(),
            ).create()
        }

        factoryOf(::StateMachineTrackingFactory)
    }

private val mediaItemRepoModule =
    module {
        // A single shared AmaliaMediaItemFactory, which radio preparers also receive.
        single { AmaliaMediaItemFactory() }
    }

/**
 * Definitions are resolved lazily when first requested, so the order of this list does not set
 * construction order.
 */
val engineModules =
    listOf(
        settingsModule,
        monitoringModule,
        coreModule,
        callModule,
        factoriesModule,
        preparersModule,
        mediaItemRepoModule,
    )
