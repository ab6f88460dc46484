package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * Data class representing a live event.
 */
@Serializable
data class LiveEvent(
    /**
     * Timestamp of start of the event
     */
    val startDateTimestampMs: Long,

    /**
     * Timestamp of end of the event
     */
    val endDateTimestampMs: Long
) : java.io.Serializable, Emittable {

    override fun toString(): String =
        "LiveEvent(startDateTimestampMs=$startDateTimestampMs, endDateTimestampMs=$endDateTimestampMs)"

    /**
     * Keys mirror the property names; both values stay as millisecond Long timestamps.
     */
    override fun toMap(): HashMap<String, Any?> = hashMapOf(
        "startDateTimestampMs" to startDateTimestampMs,
        "endDateTimestampMs" to endDateTimestampMs
    )
}
