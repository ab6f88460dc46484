package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import common.MenuItemType

/**
 * A one-line menu item: title, subtitle, icon and link.
 */
@JsonClass(generateAdapter = true)
data class OneLinerItem(
    val title: String? = null,
    val subtitle: String? = null,
    val icons: Icons? = null,
    val uri: String? = null
) : SuperMenuBasic(MenuItemType.ONE_LINER) {
    /** The card's names: the promoted icon, the link, and a chevron when the item links somewhere. */
    val iconUrl: Icons? get() = icons
    val url: String? get() = uri
    val isNew: Boolean get() = false
    val showArrowForward: Boolean get() = uri != null
}
