/*
 * Fetches the audio item for an article and plays it from the beginning. handle builds tracking
 * parameters around a fresh session id. On the IO dispatcher it reports init, fetches the item by
 * publication id, and then either maps the item to a playable or reports the failure to both the
 * tracking object and the monitor. Playback switches back to the main dispatcher, where the
 * coordinator's player is started and then disposed.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaArticleAudioItem
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.article.data.tracking.AmaliaArticleAudioResolverTracking
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class PlayQueueHandlerArticleAudio(
    private val articleAudioRepository: AmaliaArticleAudioRepository,
    private val monitor: Monitor,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val mapper: AmaliaArticleAudioMapper,
    private val resolverTrackingFactory: AmaliaArticleAudioResolverTracking.Factory,
    private val sessionIdFactory: AmaliaPlayerModernSessionIdProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Merges the request metadata, the fetched item and the tracking parameters into the single
     * playable that the overload below hands to the player.
     */
    private suspend fun play(
        metadata: MCDPGArticleAudioMetadata,
        item: AmaliaArticleAudioItem,
        trackingParameters: AmaliaAudioTrackingParameters,
    ) {
        val playable = mapper.itemToPlayable(
            metadata = metadata,
            item = item,
            trackingParameters = trackingParameters,
        )

        play(
            playable = playable,
        )
    }

    suspend fun handle(
        metadata: MCDPGArticleAudioMetadata,
        startingMethod: AmaliaAudioTrackingParameters.StartingMethod,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
    ) {
        // A new session id is created on every call, so each play request is tracked as its own
        // session.
        val sessionId = sessionIdFactory.new()
        val trackingParameters = AmaliaAudioTrackingParameters(
            sessionId = sessionId,
            startingMethod = startingMethod,
            playerPlaybackMode = playerPlaybackMode,
        )
        val tracking = resolverTrackingFactory.create(trackingParameters)

        // The init report, the fetch and failure reporting all run here off the main thread. The
        // nested play call moves itself back onto mainDispatcher.
        withContext(ioDispatcher) {
            tracking.onInit(metadata.publicationId)
            // A Failure result is not rethrown. The error is recorded, and handle returns normally
            // with nothing played.
            when (val result = articleAudioRepository.fetchArticleAudioItem(metadata.publicationId)) {
                is AmaliaResult.Success -> play(metadata = metadata, item = result.value, trackingParameters)
                is AmaliaResult.Failure -> {
                    tracking.onError(result.e)
                    monitor.sendException(
                        throwable = result.e,
                    )
                }
            }
        }
    }

    private suspend fun play(
        playable: AmaliaAudioPlayable,
    ) {
        // The player is obtained, started and disposed on the main dispatcher, after the IO work
        // has finished.
        withContext(mainDispatcher) {
            with(playerCoordinator.getPlayer(playable)) {
                play(AmaliaAudioPlayerStartPosition.Beginning)
                // dispose runs right after play in the same block, so this class keeps no
                // reference to the player.
                dispose()
            }
        }
    }
}
