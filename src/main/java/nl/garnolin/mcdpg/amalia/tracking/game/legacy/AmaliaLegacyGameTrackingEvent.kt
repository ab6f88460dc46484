/*
 * A legacy game event: its name, the component it came from and its string parameters.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.legacy

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

data class AmaliaLegacyGameTrackingEvent(
    val name: AmaliaLegacyGameTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: Map<String, String>,
)
