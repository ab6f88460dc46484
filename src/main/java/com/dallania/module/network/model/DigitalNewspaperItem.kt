package com.dallania.module.network.model

import common.MenuItemType

/**
 * The digital newspaper card of the super menu.
 */
class DigitalNewspaperItem(
    val title: String? = null,
    val subtitle: String? = null
) : SuperMenuBasic(MenuItemType.DIGITAL_NEWSPAPER) {
    val oneLinerItem: OneLinerItem get() = OneLinerItem(title, subtitle)
}
