package com.zenvafen.core.model.data

/** An article of My list, and whether it was opened from the list already. */
data class ReadLaterItem(
    val article: ArticleItem,
    val isSeen: Boolean,
)
