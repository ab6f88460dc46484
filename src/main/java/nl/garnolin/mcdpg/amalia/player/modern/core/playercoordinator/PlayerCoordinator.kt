package nl.garnolin.mcdpg.amalia.player.modern.core.playercoordinator

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayable

/**
 * Keeps the players of playables [P] that it created.
 */
interface PlayerCoordinator<P : AmaliaPlayable, T> {

    /**
     * Disposes every player of this coordinator.
     */
    fun dispose()

    fun getAll(): List<T>
}
