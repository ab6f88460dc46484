package com.dallania.module.network.model.comments

/**
 * A reader's comment; reportId and reportReason name it when it is reported.
 */
data class Comment(
    val id: String,
    val body: String? = null,
    val author: CommentAuthor? = null,
    val createdAt: String? = null,
    val reportId: String? = null,
    val reportReason: String? = null
)

/** The reader who wrote a comment. */
data class CommentAuthor(val name: String? = null)
