package com.dallania.module.network.model.comments

/**
 * A page of an article's comments: the total, the cursor of the next page and whether there is one.
 */
data class GetCommentsResponse(
    val totalComments: Int = 0,
    val nextCursor: String? = null,
    val hasMore: Boolean = false,
    val comments: List<Comment> = emptyList()
)
