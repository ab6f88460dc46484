package ad.tracking

/**
 * The ad tracking settings of the init config: the names of the events that are tracked.
 */
data class TrackingInfo2(val events: List<String>?)
