/*
 * Callbacks for observers of a video: one receives player state updates, the other the resolved
 * playable.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.model

import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerState

interface AmaliaVideoStateListener {
    fun onPlayerState(state: AmaliaVideoPlayerState)
    fun onPlayable(playable: AmaliaVideoPlayable)
}
