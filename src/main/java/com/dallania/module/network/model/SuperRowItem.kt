package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import common.MenuItemType

/**
 * A titled row of super-menu items.
 */
@JsonClass(generateAdapter = true)
data class SuperRowItem(
    val title: String?,
    val items: List<RowItem>?
) : SuperMenuBasic(MenuItemType.SUPER_ROW)
