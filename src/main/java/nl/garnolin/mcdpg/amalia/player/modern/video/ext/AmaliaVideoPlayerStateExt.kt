/*
 * Reads subtitle cues and buffering status from the video player state. Cues exist only when the
 * playback state also implements AmaliaVideoSubtitleState, and are null otherwise.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.ext

import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoSubtitleState
import gj.SubtitleCues

val AmaliaVideoPlayerState.subtitleCuesOrNull: SubtitleCues?
    get() = playbackState.subtitleCuesOrNull

/**
 * This is true only for the ad Buffering and content Buffering states, and false for every other
 * state.
 */
val AmaliaVideoPlayerState.isBuffering: Boolean
    get() = playbackState is AmaliaVideoPlayerPlaybackState.Ad.Buffering ||
            playbackState is AmaliaVideoPlayerPlaybackState.Content.Buffering

val AmaliaVideoPlayerPlaybackState.subtitleCuesOrNull: SubtitleCues?
    get() = (this as? AmaliaVideoSubtitleState)?.subtitleCues

/**
 * The cues of [playbackState], or null when it carries none.
 */
@JvmName("subtitleCuesOrNullOf")
fun getSubtitleCuesOrNull(playbackState: AmaliaVideoPlayerPlaybackState): SubtitleCues? = playbackState.subtitleCuesOrNull
