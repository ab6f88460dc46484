/*
 * Creates an audio player for each request through the factory and adds it to a pool. For each new
 * player it also launches a coroutine on the main dispatcher that runs awaitReleaseAndRemove.
 * removePlayerFromPool takes a player back out, and activePlayers exposes a copy of the pool.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory

/**
 * Keeps every player it handed out until that player is released.
 */
class LocalAudioPlayerCoordinator internal constructor(
    private val audioPlayerFactory: AudioPlayerFactory,
    mainDispatcher: CoroutineDispatcher,
) : AudioPlayerCoordinator {

    private val coroutineScope = CoroutineScope(mainDispatcher)

    private val players = mutableListOf<AmaliaAudioPlayer>()

    /**
     * Returns a copy, so later additions or removals don't change a list a caller already holds.
     */
    val activePlayers: List<AmaliaAudioPlayer>
        get() = players.toList()

    /**
     * Every call creates a new player, even for a playable that already has one; no player is
     * reused.
     */
    override fun getPlayer(playable: AmaliaAudioPlayable): AmaliaAudioPlayer {
        val newPlayer = audioPlayerFactory.create(playable)
        players.add(newPlayer)
        // The player is added before this coroutine is launched, so a removal from the coroutine
        // finds it in the list.
        coroutineScope.launch { awaitReleaseAndRemove(newPlayer) }
        return newPlayer
    }

    internal fun removePlayerFromPool(player: AmaliaAudioPlayer) {
        // Removing a player that is not in the list leaves the list as it is.
        players.remove(player)
    }
}

class LocalAudioPlayerCoordinatorFactory internal constructor(
    private val audioPlayerFactory: AudioPlayerFactory,
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Each call makes a new coordinator with its own empty pool and its own coroutine scope.
     */
    fun create(): LocalAudioPlayerCoordinator = LocalAudioPlayerCoordinator(audioPlayerFactory, mainDispatcher)
}
