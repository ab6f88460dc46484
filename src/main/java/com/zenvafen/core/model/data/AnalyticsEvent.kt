package com.zenvafen.core.model.data

/**
 * An analytics event by name, with its parameters.
 */
data class AnalyticsEvent(
    val name: String,
    val parameters: Map<String, Any?>,
)
