/*
 * Starts playback of a podcast episode from a podcast id. `handle` runs on the IO dispatcher and
 * looks up the episode id. It then builds tracking parameters with a fresh session id and passes
 * them to `playMcId`. `playMcId` resolves a playable, checks playback authorisation and hands
 * either the real or the teaser playable to `play`, which switches to the main dispatcher. Each
 * failure is reported to the monitor or the tracking reducer, and the flow then ends without
 * playing anything.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntentResolver
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class PlayQueueHandlerPodcast(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
    private val authCoreModule: AmaliaAuthCoreModule,
    private val monitor: Monitor,
    private val sessionIdFactory: AmaliaPlayerModernSessionIdProvider,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val podcastIntentResolver: PodcastIntentResolver,
    private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Read once at construction, so every authorisation check in this handler uses the same
     * provider instance.
     */
    private val authProvider = authCoreModule.authProvider

    /**
     * Maps the provider response to a yes/no answer. A `Failure` is sent to the monitor and counts
     * as not allowed, so an auth error leads to the teaser path rather than to no playback.
     */
    private suspend fun canAutoPlay(mcId: String): Boolean {
        val result = authProvider.checkPlaybackAuthorisation(MCDPGAudioAuthContent.Podcast(mcId = mcId))
        return when (result) {
            MCDPGAuthProviderResponse.Success.Allowed -> true
            MCDPGAuthProviderResponse.Success.NotAllowed -> false
            is MCDPGAuthProviderResponse.Failure -> {
                monitor.sendException(result.exception)
                false
            }
        }
    }

    /**
     * Runs the player calls on the main dispatcher even though callers are on the IO dispatcher.
     * `dispose` is called right after `play`, inside the same block.
     */
    private suspend fun play(playable: AmaliaAudioPlayable) {
        withContext(mainDispatcher) {
            val player = playerCoordinator.getPlayer(playable)
            player.play(AmaliaAudioPlayerStartPosition.Beginning)
            player.dispose()
        }
    }

    private suspend fun playMcId(mcId: String, trackingParameters: AmaliaAudioTrackingParameters) {
        val intent = PodcastIntent(id = mcId, trackingParameters = trackingParameters)

        // A null here means resolution failed and was already reported to the tracking reducer. In
        // that case nothing plays and the authorisation check is skipped.
        val playable = resolve(intent) ?: return
        log("Auto playing: $playable")

        // Authorisation is checked only after a successful resolve. The teaser branch copies the
        // resolved playable, so it keeps the original's fields except for the url.
        if (canAutoPlay(mcId = mcId)) {
            play(playable = playable)
        } else {
            // Not authorised: play a fixed teaser clip instead of the episode
            val teaserPlayable = playable.copy(
                url = "https://cdn.freesound.org/previews/76/76365_7977-lq.mp3"
            )
            play(playable = teaserPlayable)
        }
    }

    private suspend fun resolve(intent: PodcastIntent): AmaliaAudioPlayable? {
        // A new tracking reducer is created for each intent. `onInitPlayer` is called before
        // resolving so that a later failure is recorded against an initialised reducer.
        val trackingReducer = resolverTrackingReducerFactory.create(
            id = intent.id,
            intentTrackingParameters = intent.trackingParameters,
            playbackType = PlaybackType.Audio.Podcast
        )
        trackingReducer.onInitPlayer()

        val playable = when (val resolveResult = podcastIntentResolver.resolve(intent)) {
            is PodcastIntentResolveResult.Failure -> {
                trackingReducer.onAmaliaException(resolveResult.exception)
                null
            }

            is PodcastIntentResolveResult.Success -> resolveResult.playable
        }

        return playable
    }

    /**
     * Public entry point. The whole body runs on `ioDispatcher`, and only the player calls in
     * `play` move to the main dispatcher.
     */
    suspend fun handle(
        podcastId: String,
        startingMethod: AmaliaAudioTrackingParameters.StartingMethod,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode
    ): Unit = withContext(ioDispatcher) {
        val mcId = podcastEpisodeRepository.getPodcastEpisodeId(id = podcastId)
        // A failed episode-id lookup is sent to the monitor, and the call returns without
        // resolving or playing.
        when (mcId) {
            is AmaliaResult.Failure -> monitor.sendException(mcId.e)
            is AmaliaResult.Success -> {
                // Each `handle` call gets its own session id, so two calls for the same podcast
                // are tracked as separate sessions.
                val trackingParameters = AmaliaAudioTrackingParameters(
                    sessionId = sessionIdFactory.new(),
                    startingMethod = startingMethod,
                    playerPlaybackMode = playerPlaybackMode
                )
                playMcId(mcId = mcId.value, trackingParameters = trackingParameters)
            }
        }
    }
}
