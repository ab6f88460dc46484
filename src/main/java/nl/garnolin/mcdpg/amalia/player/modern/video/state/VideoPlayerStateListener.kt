package nl.garnolin.mcdpg.amalia.player.modern.video.state

import nl.garnolin.mcdpg.amalia.player.modern.core.statemachine.listener.AmaliaPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerState

/**
 * A [AmaliaPlayerStateListener] for [AmaliaVideoPlayerState]s.
 */
internal fun interface VideoPlayerStateListener : AmaliaPlayerStateListener<AmaliaVideoPlayerState> {

    /**
     * Called whenever a new [AmaliaVideoPlayerState] is propagated.
     */
    fun onStateChange(state: AmaliaVideoPlayerState)
}
