package com.pritefen.article

/**
 * The body of a new comment.
 */
data class PostCommentBody(val text: String)
