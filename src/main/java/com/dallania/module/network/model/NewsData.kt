package com.dallania.module.network.model

import common.MenuItemType

/**
 * The news card of the super menu: its header, its sections (the first three as boxes, then a
 * list) and the button that opens all of them.
 */
class NewsData(
    val title: String = "",
    val subtitle: String = "",
    val menu: IconSuperMenu? = null,
    val isPromoted: Boolean = false,
    val subItems: List<CompositeBlockSubItems>? = null,
    val mainButtonText: String = "",
    val mainButtonItems: List<CompositeBlockSubItems>? = null
) : SuperMenuBasic(MenuItemType.NEWS)
