package com.dallania.module.network.model

import common.MenuItemType

/**
 * The podcast card of the super menu: its texts and the episodes shown as thumbnails.
 */
class PodcastItem(
    val title: String = "",
    val subtitle: String = "",
    val label: String? = null,
    val items: List<RowItem>? = null
) : SuperMenuBasic(MenuItemType.PODCAST)
