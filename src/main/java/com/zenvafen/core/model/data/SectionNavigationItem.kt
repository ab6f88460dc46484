package com.zenvafen.core.model.data

/**
 * A pill of a section's navigation bar.
 */
data class SectionNavigationItem(
    val title: String? = null,
    val url: String? = null,
    val trackingEvents: List<TrackingEvents>? = null
)
