/*
 * Menu entry with nullable subtitle and title whose menu type is fixed to MenuItemType.OTHER.
 */
package com.dallania.module.network.model

import common.MenuItemType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class OtherItem (
    @Json(name = "subtitle")
    val subtitle: String?,
    @Json(name = "title")
    val title: String?
) : SuperMenuBasic(MenuItemType.OTHER)
