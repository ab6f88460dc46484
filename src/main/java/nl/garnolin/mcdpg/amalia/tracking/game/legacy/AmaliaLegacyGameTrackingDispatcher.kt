/*
 * Converts a legacy game event with toMCDPGTrackingEvent and hands the result to the injected
 * MCDPGTrackingDispatcher.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.legacy

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent

class AmaliaLegacyGameTrackingDispatcher(private val dispatcher: MCDPGTrackingDispatcher) {
    fun dispatch(event: AmaliaLegacyGameTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }
}
