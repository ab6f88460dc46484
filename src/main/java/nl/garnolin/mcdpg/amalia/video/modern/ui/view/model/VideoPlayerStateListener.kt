/*
 * Callback through which an implementer receives video player state updates.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.model

import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerState

internal interface VideoPlayerStateListener {
    fun onPlayerState(state: AmaliaVideoPlayerState)
}
