/*
 * Menu entry of type MenuItemType.PLAY with nullable subtitle and title.
 */
package com.dallania.module.network.model

import common.MenuItemType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class PlayItem (
    @Json(name = "subtitle")
    val subtitle: String?,
    @Json(name = "title")
    val title: String?
) : SuperMenuBasic(MenuItemType.PLAY) {

    /**
     * Passes title then subtitle by position, so icons and uri keep their OneLinerItem defaults.
     */
    fun toOneLinerItem() = OneLinerItem(title, subtitle)
}
