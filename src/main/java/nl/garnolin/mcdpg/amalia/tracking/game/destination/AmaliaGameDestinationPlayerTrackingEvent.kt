/*
 * A game destination player event: its name, the component it came from and its string parameters.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

data class AmaliaGameDestinationPlayerTrackingEvent(
    val name: AmaliaGameDestinationPlayerTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: Map<String, String>,
)
