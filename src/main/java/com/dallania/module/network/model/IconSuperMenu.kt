package com.dallania.module.network.model

/**
 * A super-menu item's icon and its tint.
 */
data class IconSuperMenu(
    val icon: String? = null,
    val iconTint: String? = null
)
