package app.analytics

/**
 * Turns a tracking payload of the mobile API into the parameters sent to analytics.
 */
object TrackingMapper {

    /**
     * The entries that carry a value; null when none does.
     */
    fun toTrackingMap(payload: Map<String, Any?>): Map<String, Any?>? =
        payload.filterValues { it != null }.ifEmpty { null }
}
