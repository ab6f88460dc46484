package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerVolume
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

/**
 * The state of the audio player of one piece of media.
 */
data class AmaliaAudioPlayerState(
    val mediaId: String,
    val playbackState: AmaliaAudioPlayerPlaybackState,
    val playerConfigState: PlayerConfigState,
) {
    /**
     * @property speed the playback speed
     * @property volume the volume
     */
    data class PlayerConfigState(
        val speed: AmaliaAudioPlayerPlaybackSpeed,
        val volume: AmaliaAudioPlayerVolume,
    )

    fun getProgressOrNull(): AmaliaProgress? = getProgressOrNull(playbackState)
}

fun getProgressOrNull(state: AmaliaAudioPlayerState): AmaliaProgress? = state.getProgressOrNull()
