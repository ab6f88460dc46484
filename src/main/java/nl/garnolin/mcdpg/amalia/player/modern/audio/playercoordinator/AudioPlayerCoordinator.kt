package nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer

/**
 * Hands out the audio players: the entry to audio playback for the other parts.
 */
interface AudioPlayerCoordinator {
    fun getPlayer(playable: AmaliaAudioPlayable): AmaliaAudioPlayer
}
