/*
 * PlayerManager forwards each of its members to this interface, so the legacy views drive either
 * kind of player the same way.
 */
package nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

/**
 * The player behind a [nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager]: a
 * legacy or a modern one.
 */
interface PlayerManagerDelegate {
    /**
     * PlayerManager.src reads this on every access; nothing is cached.
     */
    val src: AmaliaMediaSource?

    val contentState: ContentState

    fun play()

    fun addStateListener(listener: DefaultStateListener)

    fun release()
}
