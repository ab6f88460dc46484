/*
 * A player event: its name, the component it came from and its string parameters.
 */
package nl.garnolin.mcdpg.amalia.tracking.player

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

data class AmaliaPlayerTrackingEvent(
    val name: AmaliaTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: Map<String, String>,
)
