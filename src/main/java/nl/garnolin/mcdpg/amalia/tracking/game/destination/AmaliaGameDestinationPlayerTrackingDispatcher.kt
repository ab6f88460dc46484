/*
 * Converts a destination player game event with toMCDPGTrackingEvent and hands the result to the
 * injected MCDPGTrackingDispatcher.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent

class AmaliaGameDestinationPlayerTrackingDispatcher(private val dispatcher: MCDPGTrackingDispatcher) {
    fun dispatch(event: AmaliaGameDestinationPlayerTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }
}
