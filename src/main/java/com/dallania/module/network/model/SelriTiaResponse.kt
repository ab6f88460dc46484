package com.dallania.module.network.model

/** A page of a live blog's moments, newest first; nextUrl is the address of the older ones. */
data class SelriTiaResponse(
    val moments: List<Moment>? = null,
    val hasMore: Boolean? = null,
    val nextUrl: String? = null,
)
