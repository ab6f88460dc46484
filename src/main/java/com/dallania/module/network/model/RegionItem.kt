package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import common.MenuItemType

/**
 * The region item of the super menu.
 */
@JsonClass(generateAdapter = true)
data class RegionItem(
    @Json(name = "subtitle") val _subtitle: String?,
    @Json(name = "title") val _title: String?
) : SuperMenuBasic(MenuItemType.REGION) {
    /** The card's label. */
    val label: String get() = _title.orEmpty()
    val subtitle: String get() = _subtitle.orEmpty()
}
