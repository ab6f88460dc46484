package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.listener

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

/**
 * Tells the service when the player moves to another item and when it stops (goes idle).
 */
internal class PlayerEventListener(
    private val onMediaItemTransitionListener: (MediaItem?) -> Unit,
    private val onStopListener: () -> Unit,
) : Player.Listener {

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        onMediaItemTransitionListener(mediaItem)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_IDLE) onStopListener()
    }
}
