package nl.garnolin.mcdpg.amalia.player.compat.playermanager

import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.PlayerManagerDelegate
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

/**
 * One player as the legacy views see it, whichever player ([delegate]) plays its source.
 */
class PlayerManager(private val delegate: PlayerManagerDelegate) {

    /** The source that the player holds, null before one is set. */
    val src: AmaliaMediaSource?
        get() = delegate.src

    val contentState: ContentState
        get() = delegate.contentState

    fun play() = delegate.play()

    fun addStateListener(listener: DefaultStateListener) = delegate.addStateListener(listener)

    fun release() = delegate.release()
}
