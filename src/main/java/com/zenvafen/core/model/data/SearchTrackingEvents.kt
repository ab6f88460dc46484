package com.zenvafen.core.model.data

/**
 * An analytics event of a search result list: its name and its parameters, as a teaser's
 * [TrackingEvents] has them.
 */
data class SearchTrackingEvents(
    val event: String = "",
    val value: TrackingEventValue = TrackingEventValue()
)
