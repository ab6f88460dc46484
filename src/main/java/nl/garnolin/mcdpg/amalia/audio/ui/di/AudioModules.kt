/*
 * Builds the Koin modules that wire the audio UI layer. The audio UI module and its settings come
 * from the SDK registry. Auth gating takes its auth provider from the SDK's own Koin instance.
 * Tracking, intent, provider and playlist embed objects are built from injected dependencies. Most
 * definitions are factories, so each lookup builds a new object; the interaction tracker is the
 * only single. Everything is exposed together through audioModules, and many constructor arguments
 * must be defined in other modules of the same Koin graph.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.di

import nl.garnolin.mcdpg.amalia.audio.ui.AmaliaAudioUiModule
import nl.garnolin.mcdpg.amalia.audio.ui.AmaliaAudioUiSettings
import nl.garnolin.mcdpg.amalia.audio.ui.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.ui.auth.AuthAudioContentMapper
import nl.garnolin.mcdpg.amalia.audio.ui.auth.GetAuthPodcastContentUsecase
import nl.garnolin.mcdpg.amalia.audio.ui.auth.PodcastAuthGateToastFactory
import nl.garnolin.mcdpg.amalia.audio.ui.common.AmaliaPodcastPlayerManagerProvider
import nl.garnolin.mcdpg.amalia.audio.ui.common.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.ui.embed.EmbedSubtitleProvider
import nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.AmaliaPodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.AmaliaPodcastPlaylistItemViewModelMapper
import nl.garnolin.mcdpg.amalia.audio.ui.podcast.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.audio.ui.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.auth.AmaliaAuthModule
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import up.e_2

private val amaliaModule = module {
    // Looks the module up in the SDK registry's module map on every request. It throws an
    // IllegalStateException when nothing is registered, so the SDK must register the audio UI
    // module before anything injects it.
    factory<AmaliaAudioUiModule> {
        (AmaliaSdkRegistry.instance.moduleRegistry[AmaliaAudioUiModule::class]
            ?: error("No module registered for ${AmaliaAudioUiModule::class}")) as AmaliaAudioUiModule
    }
    factory<AmaliaAudioUiSettings> {
        // Because both definitions are factories, the settings always reflect whichever module the
        // registry holds at the moment of lookup.
        get<AmaliaAudioUiModule>().settings
    }
}

private val trackingModule = module {
    // One tracker instance is shared by every consumer, including the playlist item mapper and the
    // embed view model below.
    single {
        AudioUiInteractionTracker(
            trackingDispatcher = get(),
            trackingEventBuilderFactory = get()
        )
    }
}

private val intentFactoryModule = module {
    factory { MCDPGAudioIntentFactory.create() }
}

private val authModule = module {
    factory { AuthAudioContentMapper.AuthRadioContentMapper() }
    factory { AuthAudioContentMapper.AuthPodcastContentMapper() }
    factory {
        // Both arguments are resolved by type from the two nested mapper factories just above.
        AuthAudioContentMapper(radio = get(), podcast = get())
    }
    factory { GetAuthPodcastContentUsecase(get(), get()) }
    // androidContext() requires the Koin application to have been started with an Android context.
    factory { PodcastAuthGateToastFactory(androidContext(), get()) }
    factory {
        // The auth module is registered in the SDK's Koin instance under its simple class name
        val className = AmaliaAuthModule::class.java.simpleName
        // The auth provider is taken from the SDK's Koin instance, not from the graph that
        // resolves this factory.
        val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        val mcdpgAuthProvider: MCDPGAuthProvider =
            (koin.get<AmaliaModule>(named(className)) as AmaliaAuthModule).authProvider
        AudioAuthGateStarter(
            authProvider = mcdpgAuthProvider,
            authAudioContentMapper = get(),
            monitor = get()
        )
    }
}

private val providersModule = module {
    factory { AmaliaPodcastPlayerTrackingPropertiesProvider.Factory(e_2.a) }
    factory {
        // Resolves the tracking properties factory defined just above; the player manager pool
        // must come from elsewhere in the graph.
        AmaliaPodcastPlayerManagerProvider.Factory(
            trackingPropertiesProviderFactory = get(),
            playerManagerPool = get()
        )
    }
    factory {
        EmbedSubtitleProvider(
            audioUiSettings = get(),
            context = androidContext()
        )
    }
}

private val podcastPlaylistEmbedModule = module {
    factory {
        AmaliaPodcastPlaylistItemViewModelMapper(
            audioUiInteractionTracker = get(),
            sdkSettings = get()
        )
    }
    factory {
        // Both dispatchers are looked up by qualifier, so an unqualified dispatcher definition
        // would not satisfy them; each request builds a new view model.
        AmaliaPodcastPlaylistEmbedViewModel(
            playerManagerProviderFactory = get(),
            podcastPlaylistRepository = get(),
            podcastPlaylistItemViewModelMapper = get(),
            stringProvider = get(),
            audioUiInteractionTracker = get(),
            audioAuthGateStarter = get(),
            playlistIdMediaSourceFactory = get(),
            mainDispatcher = get(AmaliaKoinQualifiers.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifiers.ioDispatcher)
        )
    }
}

/**
 * Koin resolves definitions lazily when get is called, so these modules can reference one
 * another's types regardless of their order in this list.
 */
val audioModules: List<Module> = listOf(
    authModule,
    providersModule,
    trackingModule,
    podcastPlaylistEmbedModule,
    intentFactoryModule,
    amaliaModule
)
