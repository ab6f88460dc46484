package com.dallania.module.network.model

import common.ArticleComponentType

/**
 * The suggestion to follow an article's subject by push notifications, which the article screen
 * places after the second paragraph.
 */
data class NotificationSuggestion(
    override val id: String? = null,
    val title: String? = null,
) : ArticleComponent(ArticleComponentType.NOTIFICATION_SUGGESTION)
