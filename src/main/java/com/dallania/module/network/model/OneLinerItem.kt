package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

/**
 * A one-line menu item: title, subtitle, icon and link.
 */
@JsonClass(generateAdapter = true)
data class OneLinerItem(
    val title: String? = null,
    val subtitle: String? = null,
    val icons: Icons? = null,
    val uri: String? = null
)
