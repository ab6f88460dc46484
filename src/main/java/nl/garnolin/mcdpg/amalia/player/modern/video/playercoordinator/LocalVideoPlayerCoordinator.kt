package nl.garnolin.mcdpg.amalia.player.modern.video.playercoordinator

import kotlinx.coroutines.flow.firstOrNull

import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.video.player.AmaliaVideoPlayer

internal class LocalVideoPlayerCoordinator {

    /**
     * Suspends until the player reports Released; if its state flow completes first, firstOrNull
     * returns null and the player is still removed.
     */
    private suspend fun awaitReleased(newPlayer: AmaliaVideoPlayer) {
        // Wait for the new player to be released
        newPlayer.stateFlow.firstOrNull { it.playbackState is AmaliaVideoPlayerPlaybackState.Inactive.Released }
        // Then remove it from the pool
        removePlayerFromPool(newPlayer)
    }
}
