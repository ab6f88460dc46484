package com.dallania.module.network.model

import common.MenuItemType

/**
 * An item of the super menu; [type] tells which kind.
 */
open class SuperMenuBasic(val type: MenuItemType)
