package nl.garnolin.mcdpg.amalia.player.legacy.state.listener

import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

/**
 * Hears a legacy player's state changes; each method does nothing unless overridden.
 */
interface DefaultStateListener {
    fun onStateChanged(state: ContentState) {}

    fun onAdStateChanged(key: String, adState: AdState) {}
}
