package com.dallania.module.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * A super-menu item's icon (a drawable) and the colour resource that tints it.
 */
@Parcelize
data class IconSuperMenu(
    @DrawableRes val icon: Int? = null,
    @ColorRes val iconTint: Int? = null
) : Parcelable {
    /** The names that the cards read. */
    val menuIcon: Int? get() = icon
    val color: Int? get() = iconTint
    val tint: Int? get() = iconTint
}
