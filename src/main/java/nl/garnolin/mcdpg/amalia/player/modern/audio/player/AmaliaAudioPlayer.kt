package nl.garnolin.mcdpg.amalia.player.modern.audio.player

import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerVolume
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState

/**
 * The player of one [AmaliaAudioPlayable]. All players share the one media player of the
 * background audio service; the last one to play owns it.
 */
interface AmaliaAudioPlayer {
    val playable: AmaliaAudioPlayable

    val state: AmaliaAudioPlayerState

    val stateFlow: StateFlow<AmaliaAudioPlayerState>

    fun play(startPosition: AmaliaAudioPlayerStartPosition = AmaliaAudioPlayerStartPosition.Resume)

    fun pause()

    fun seek(positionMillis: Long)

    fun stop()

    fun setPlaybackSpeed(speed: AmaliaAudioPlayerPlaybackSpeed)

    fun setVolume(volume: AmaliaAudioPlayerVolume)

    /**
     * Ends this player; its state becomes Released. Playback by the service goes on.
     */
    fun dispose()
}
