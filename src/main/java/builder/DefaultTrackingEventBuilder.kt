package builder

import be.pellatix.tracking.base.model.TrackingEvent

/**
 * A tracking event from a tag's parameters, by the names of a structured event's fields; a value
 * that is no number is left out.
 */
object DefaultTrackingEventBuilder : Builder<Map<String, String>, TrackingEvent> {
    override fun build(input: Map<String, String>): TrackingEvent = TrackingEvent(
        category = input["category"].orEmpty(),
        action = input["action"].orEmpty(),
        label = input["label"],
        property = input["property"],
        value = input["value"]?.toDoubleOrNull(),
    )
}
