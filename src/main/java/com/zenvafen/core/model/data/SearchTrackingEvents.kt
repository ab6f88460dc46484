package com.zenvafen.core.model.data

/**
 * An analytics event of a search result list.
 */
data class SearchTrackingEvents(
    val event: String? = null,
    val value: Map<String, Any?>? = null
)
