// Stand-in for the Snowplow tracker 6.x's events (see ../Snowplow.kt): a structured event and its
// fields in the tracker protocol's names.
package com.snowplowanalytics.snowplow.event

interface Event {
    /** The event's fields in the tracker protocol, without the ones that the tracker adds. */
    val dataPayload: Map<String, Any?>
}

class Structured(val category: String, val action: String) : Event {
    var label: String? = null
    var property: String? = null
    var value: Double? = null

    override val dataPayload: Map<String, Any?>
        get() = mapOf("e" to "se", "se_ca" to category, "se_ac" to action, "se_la" to label, "se_pr" to property, "se_va" to value?.toString())
}
