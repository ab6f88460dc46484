package nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator

import kotlinx.coroutines.flow.firstOrNull

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

// Waits until the player reports that it has been released, then drops it from the pool.
internal suspend fun LocalAudioPlayerCoordinator.awaitReleaseAndRemove(newPlayer: AmaliaAudioPlayer) {
    // Suspends until a Released state arrives; if the flow ends without one, firstOrNull returns
    // null and the player is still removed.
    newPlayer.stateFlow.firstOrNull {
        it.playbackState is AmaliaAudioPlayerPlaybackState.Inactive.Released
    }
    removePlayerFromPool(newPlayer)
}
