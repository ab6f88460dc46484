package com.dallania.module.network.model

/** A game's thumbnail image. */
data class ThumbnailImg(val url: String? = null)
