package com.dallania.module.network.model

/** A game's link for sharing. */
data class SocialData(val url: String? = null)
