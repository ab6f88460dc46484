package com.dallania.module.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A menu item's icon in its light and dark variants.
 */
@Parcelize
data class Icons(
    val light: String? = null,
    val dark: String? = null
) : Parcelable {
    /** The names that the cards read. */
    val lightIcon: String? get() = light
    val darkIcon: String? get() = dark
    val picture_light: String? get() = light
    val picture_dark: String? get() = dark
}
