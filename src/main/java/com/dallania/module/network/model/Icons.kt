package com.dallania.module.network.model

/**
 * A menu item's icon in its light and dark variants.
 */
data class Icons(
    val light: String? = null,
    val dark: String? = null
)
