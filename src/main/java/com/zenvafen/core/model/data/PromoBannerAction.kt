package com.zenvafen.core.model.data

/**
 * The button of a promo or deals banner: its text and the link that a tap opens.
 */
data class PromoBannerAction(
    val title: String? = null,
    val url: String? = null
)
