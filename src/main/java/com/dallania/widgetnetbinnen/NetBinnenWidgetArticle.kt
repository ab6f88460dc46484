package com.dallania.widgetnetbinnen

/**
 * One row of the widget: an article of the news section, its time already formatted for display.
 */
data class NetBinnenWidgetArticle(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val publicationDate: String,
    val paidContent: Boolean
)
