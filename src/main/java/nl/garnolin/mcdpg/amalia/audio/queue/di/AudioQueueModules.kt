/*
 * Registers the audio queue's Koin bindings in two modules. One module looks up the queue module
 * from the registry and exposes its settings. The other builds the queue's objects. Only the queue
 * holder is a single, so every calculator, player, observer and play handler built here works
 * against the same queue state. All other dependencies, such as the registry, owner holder,
 * repositories, monitor and qualified dispatchers, must come from modules loaded alongside these
 * two.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.di

import org.koin.core.module.Module
import org.koin.dsl.module
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueCalculator
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueSettings
import nl.garnolin.mcdpg.amalia.audio.queue.autoplay.AutoPlayTriggerObserver
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerArticleAudio
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerPodcast
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.article.data.tracking.AmaliaArticleAudioResolverTracking
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntentResolver
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

/**
 * The single is created lazily on first request. If the registry returns null, error() throws an
 * IllegalStateException at that moment, not when the module is loaded.
 */
private val amaliaModule = module {
    single<AmaliaAudioQueueModule> {
        get<AmaliaModuleRegistry>().get(AmaliaAudioQueueModule::class)
            ?: error("No module registered for ${AmaliaAudioQueueModule::class}")
    }
    // As a factory, each request reads settings again from the one cached AmaliaAudioQueueModule
    // rather than keeping a copy.
    factory<AmaliaAudioQueueSettings> { get<AmaliaAudioQueueModule>().settings }
}

private val queueModule = module {
    // Making this a factory would give each calculator its own empty holder, so the calculators
    // would no longer share one queue.
    single<AmaliaAudioQueueHolder> { AmaliaAudioQueueHolder() }
    // Each get builds a new calculator, but every one is handed the same holder single.
    factory<AmaliaAudioQueueCalculator> {
        AmaliaAudioQueueCalculator(
            queueHolder = get(),
            audioSharedPlayerOwnerHolder = get()
        )
    }
    // Each player gets its own calculator and fresh podcast and article play handlers from the
    // factories below.
    factory<AmaliaAudioQueuePlayer> {
        AmaliaAudioQueuePlayer(
            calculator = get(),
            playQueueHandlerPodcast = get(),
            playQueueHandlerArticleAudio = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
    // The observer receives a newly built queue player, not one shared with other callers.
    factory<AutoPlayTriggerObserver> {
        AutoPlayTriggerObserver(
            currentAudioPlayerProvider = get(),
            queuePlayer = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
    // The coordinator comes from MCDPGAudioPlayerCoordinator rather than a Koin get(); the
    // main and IO dispatchers are told apart only by their qualifiers.
    factory<PlayQueueHandlerPodcast> {
        PlayQueueHandlerPodcast(
            podcastEpisodeRepository = get(),
            authCoreModule = get(),
            monitor = get(),
            sessionIdFactory = get(),
            playerCoordinator = MCDPGAudioPlayerCoordinator,
            podcastIntentResolver = get(),
            resolverTrackingReducerFactory = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
    // Same wiring as the podcast handler, but with the article repository, a mapper and a resolver
    // tracking factory in place of the podcast-specific dependencies.
    factory<PlayQueueHandlerArticleAudio> {
        PlayQueueHandlerArticleAudio(
            articleAudioRepository = get(),
            monitor = get(),
            playerCoordinator = MCDPGAudioPlayerCoordinator,
            mapper = get(),
            resolverTrackingFactory = get(),
            sessionIdFactory = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
}


/**
 * Both modules must be loaded for the queue to resolve, because queueModule itself provides no
 * settings or registry-backed module.
 */
fun getPlayerModernQueueModules(): List<Module> = listOf(amaliaModule, queueModule)
