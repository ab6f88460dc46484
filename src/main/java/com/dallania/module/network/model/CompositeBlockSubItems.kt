package com.dallania.module.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A section of the super menu's news card; the sections list receives them as parcels.
 */
@Parcelize
data class CompositeBlockSubItems(
    val title: String = "",
    val link: String = "",
    val icons: Icons? = null,
    val menu: IconSuperMenu? = null
) : Parcelable {
    val url: String get() = link
    val iconSuperMenu: IconSuperMenu? get() = menu
}
