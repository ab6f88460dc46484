package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.ext

import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.PlaybackSpeedProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer

/**
 * Steps the player to the next of the offered speeds, as the notification's speed button does.
 */
fun AmaliaAudioPlayer.setNextPlaybackSpeed() {
    setPlaybackSpeed(PlaybackSpeedProvider.getNextPlaybackSpeed(state.playerConfigState.speed))
}
