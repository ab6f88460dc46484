/*
 * Plays the queue item just after or just before the current one, as reported by the calculator,
 * by passing it to the handler that matches its type. The handler's suspend work is launched on a
 * scope bound to the main dispatcher, so the public methods return at once without waiting for
 * playback to start. The playback mode is read from the calculator at call time and falls back to
 * the default mode when none is set.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueCalculator
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerArticleAudio
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerPodcast
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode

class AmaliaAudioQueuePlayer internal constructor(
    private val calculator: AmaliaAudioQueueCalculator,
    private val playQueueHandlerPodcast: PlayQueueHandlerPodcast,
    private val playQueueHandlerArticleAudio: PlayQueueHandlerArticleAudio,
    private val mainDispatcher: CoroutineDispatcher,
) {

    /**
     * Launched jobs are not joined or tracked, so two quick calls can leave two handler coroutines
     * running at once.
     */
    private val coroutineScope = CoroutineScope(mainDispatcher)

    private fun play(item: AmaliaAudioQueueItem, startingMethod: AmaliaAudioTrackingParameters.StartingMethod) {
        val playbackMode = calculator.currentPlayerPlaybackMode ?: MCDPGAudioPlayerPlaybackMode.default

        // An item of any other subtype matches neither branch, so nothing is launched for it.
        if (item is AmaliaAudioQueueItem.Podcast) {
            coroutineScope.launch {
                playQueueHandlerPodcast.handle(item.podcastId, startingMethod, playbackMode)
            }
        } else if (item is AmaliaAudioQueueItem.ArticleAudio) {
            coroutineScope.launch {
                playQueueHandlerArticleAudio.handle(item.metadata, startingMethod, playbackMode)
            }
        }
    }

    fun playNextItem(startingMethod: AmaliaAudioTrackingParameters.StartingMethod) {
        // When the calculator has no next item (null), the call does nothing.
        calculator.firstNextItem?.let { play(it, startingMethod) }
    }

    fun playPreviousItem(startingMethod: AmaliaAudioTrackingParameters.StartingMethod) {
        calculator.firstPreviousItem?.let { play(it, startingMethod) }
    }
}
