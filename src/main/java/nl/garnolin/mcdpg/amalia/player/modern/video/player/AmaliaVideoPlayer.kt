/*
 * Declares the contract for a video player on top of the generic player typed to video playables
 * and states. It adds a media id, the current tracks, a start command, disabling subtitles,
 * adaptive or explicit track selection, and the surface for the picture.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.player

import android.view.SurfaceView
import nl.garnolin.mcdpg.amalia.player.modern.core.player.AmaliaPlayer
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoTracks

interface AmaliaVideoPlayer : AmaliaPlayer<AmaliaVideoPlayable, AmaliaVideoPlayerPlaybackState, AmaliaVideoPlayerState> {
    val id: String
    val tracks: AmaliaVideoTracks

    fun play()
    fun disableSubtitleTrack()
    fun selectAdaptiveQuality()
    fun selectTrack(track: AmaliaVideoTrack)
    fun setSurfaceView(view: SurfaceView)
}
