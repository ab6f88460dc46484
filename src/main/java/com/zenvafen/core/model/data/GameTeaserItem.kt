package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

/**
 * A match on a live-score teaser.
 */
@JsonClass(generateAdapter = true)
data class GameTeaserItem(
    val id: String?,
    val detailUrl: String?,
    val timestamp: String?,
    val score: String?,
    val home: Team?,
    val visitor: Team?,
    val ongoing: Boolean?,
    val tiebreaker: String?
)
