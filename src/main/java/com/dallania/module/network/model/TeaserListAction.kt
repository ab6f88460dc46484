package com.dallania.module.network.model

/**
 * The button under a list block (a top list, a recap): its text and the link that a tap opens.
 */
data class TeaserListAction(
    val title: String? = null,
    val path: String? = null
)
