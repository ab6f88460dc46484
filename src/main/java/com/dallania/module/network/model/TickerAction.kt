package com.dallania.module.network.model

/**
 * The read-more link after a ticker's articles. The ticker reads it by its short getter names:
 * a() the text, b() the url that a tap opens.
 */
data class TickerAction(
    val title: String? = null,
    val url: String? = null
) {
    fun a(): String? = title

    fun b(): String? = url
}
