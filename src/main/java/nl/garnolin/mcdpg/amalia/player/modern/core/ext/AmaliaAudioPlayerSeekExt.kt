package nl.garnolin.mcdpg.amalia.player.modern.core.ext

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getPositionOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull

/**
 * Seeks [millis] back, not before the start; nothing happens while the position is unknown.
 */
fun AmaliaAudioPlayer.seekBackwards(millis: Long) {
    val position = state.playbackState.getProgressOrNull()?.getPositionOrNull() ?: return
    seek((position - millis).coerceAtLeast(0L))
}

/**
 * Seeks [millis] forwards; the player stops at the end of the media.
 */
fun AmaliaAudioPlayer.seekForwards(millis: Long) {
    val position = state.playbackState.getProgressOrNull()?.getPositionOrNull() ?: return
    seek(position + millis)
}
