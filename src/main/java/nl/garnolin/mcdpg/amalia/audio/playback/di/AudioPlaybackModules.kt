/*
 * Declares the Koin definitions for audio playback and exports them as one list to load together.
 * The playback module is looked up once in the module registry, and its settings are read from it
 * on every request. Those settings feed the share-info provider, which the current-audio view
 * model then consumes along with the interaction tracker. The auth-gate starter combines a content
 * mapper, a monitor and an auth provider taken from a separate Koin instance.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackSettings
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaGetAuthPodcastContentUsecase
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AuthAudioContentMapper
import nl.garnolin.mcdpg.amalia.audio.ui.auth.PodcastAuthGateToastFactory
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioViewModel
import nl.garnolin.mcdpg.amalia.audio.playback.current.ShareInfoProvider
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val amaliaModule = module {

    single<AmaliaAudioPlaybackModule> {
        // Fails with IllegalStateException carrying this message when the registry holds nothing
        // for the class; because this is a single, the lookup runs only on first resolution.
        val module = checkNotNull(get<AmaliaModuleRegistry>().get(AmaliaAudioPlaybackModule::class)) {
            "No module registered for ${AmaliaAudioPlaybackModule::class}"
        }
        // A registered entry of another type makes this cast throw ClassCastException.
        module as AmaliaAudioPlaybackModule
    }

    // A factory, so each injection reads settings again from the one shared module instance.
    factory<AmaliaAudioPlaybackSettings> { get<AmaliaAudioPlaybackModule>().settings }
}

private val trackingModule = module {

    // Single, so every consumer shares one tracker.
    single<AudioUiInteractionTracker> {
        AudioUiInteractionTracker(
            trackingDispatcher = get(),
            interactionTrackingEventBuilderFactory = get(),
        )
    }
}

private val intentFactoryModule = module {
    factory<MCDPGAudioIntentFactory> {
        MCDPGAudioIntentFactory.create()
    }
}

private val authModule = module {
    factory<AuthAudioContentMapper> { AuthAudioContentMapper() }
    factory<AmaliaGetAuthPodcastContentUsecase> {
        AmaliaGetAuthPodcastContentUsecase(
            podcastEpisodeRepository = get<AmaliaPodcastEpisodeRepository>(),
        )
    }
    factory {
        PodcastAuthGateToastFactory(
            context = androidContext(),
            stringProvider = get<StringProvider>(),
        )
    }
    factory<AudioAuthGateStarter> {
        // The auth provider comes from the AmaliaKoinContext instance, not from the graph these
        // modules are loaded into.
        AudioAuthGateStarter(
            authProvider = AmaliaKoinContext.instance
                .requireKoin("Inject koin instances")
                .get<AmaliaAuthCoreModule>()
                .authProvider,
            authContentMapper = get<AuthAudioContentMapper>(),
            monitor = get<Monitor>(),
        )
    }
}

private val stateModule = module {
    // Registered here because it is used by the view model
    factory<ShareInfoProvider> {
        // Feature flags come from settings, so this needs amaliaModule's registry lookup to
        // succeed.
        ShareInfoProvider(
            featureRegistry = get<AmaliaAudioPlaybackSettings>().features,
        )
    }
}

private val viewModelModule = module {
    factory<CurrentAudioViewModel> {
        CurrentAudioViewModel(
            audioPlaybackSettings = get(),
            currentPlayerProvider = get(),
            stringProvider = get(),
            shareInfoProvider = get(),
            interactionTracker = get(),
            mainDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            controlTracking = get(),
            queuePlayer = get(),
            queueCalculator = get(),
        )
    }
}

/**
 * viewModelModule needs stateModule's ShareInfoProvider and trackingModule's tracker, so loading
 * it alone leaves the view model unresolvable.
 */
val audioPlaybackModules = listOf(amaliaModule, trackingModule, intentFactoryModule, authModule, viewModelModule, stateModule)
