package com.dallania.module.network.model

import com.zenvafen.core.model.data.UitAndereMedia

/**
 * An article of the mobile API as its screen shows it: its components in reading order, whether
 * part of it sits behind the paywall, what sharing it sends and the tracking payloads of a view;
 * its author, source and section, whether it is an advertorial (evtavio) or taken from other media,
 * whether it takes comments, the ads above and below it and its cross promotions; a collection's
 * label over its cover (intro).
 */
data class ArticleDetail(
    val id: String? = null,
    val title: String? = null,
    val components: List<ArticleComponent> = emptyList(),
    val hasPaywall: Boolean? = null,
    val notificationSuggestion: NotificationSuggestion? = null,
    val share: Share? = null,
    val metadata: List<Map<String, Any>>? = null,
    val author: String? = null,
    val source: String? = null,
    val category: String? = null,
    val shareUrl: String? = null,
    val isEvtavio: Boolean? = null,
    val uamMedia: UitAndereMedia? = null,
    val commentsInfo: CommentsInfo? = null,
    val topAd: AD? = null,
    val bottomAd: AD? = null,
    val crossPromotionAd: AD? = null,
    val crossPromotions: List<CrossPromotionBasic> = emptyList(),
    val intro: String? = null,
)
