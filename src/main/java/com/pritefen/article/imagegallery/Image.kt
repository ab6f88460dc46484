package com.pritefen.article.imagegallery

/** A picture of an article as the image gallery shows it. */
data class Image(
    val url: String,
    val caption: String?,
    val credit: String?,
)
