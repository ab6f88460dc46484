package com.dallania.module.network.model

/** A game's poster image. */
data class PosterImg(val url: String? = null)
