package com.dallania.module.network.model

/**
 * The text and link that sharing an article sends.
 */
data class Content(
    val text: String? = null,
    val url: String? = null
)
