package com.dallania.module.network.model

/**
 * An article of the mobile API as its screen shows it: its components in reading order, whether
 * part of it sits behind the paywall, what sharing it sends and the tracking payloads of a view.
 */
data class ArticleDetail(
    val id: String? = null,
    val title: String? = null,
    val components: List<ArticleComponent> = emptyList(),
    val hasPaywall: Boolean? = null,
    val notificationSuggestion: NotificationSuggestion? = null,
    val share: Share? = null,
    val metadata: List<Map<String, Any>>? = null,
)
