package be.pellatix.tracking.base.model

/**
 * One event that the app hands to the tracking SDK (from a Tag Manager tag): what happened, in the
 * category/action/label/property/value form of a structured event.
 */
data class TrackingEvent(
    val category: String,
    val action: String,
    val label: String? = null,
    val property: String? = null,
    val value: Double? = null,
)
