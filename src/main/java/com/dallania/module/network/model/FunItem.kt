/*
 * A FUN menu entry with an optional title and subtitle that can be turned into a OneLinerItem.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import common.MenuType

@JsonClass(generateAdapter = true)
open class FunItem(
    @Json(name = "subtitle") val _subtitle: String?,
    @Json(name="title") val title: String?): SuperMenuBasic(MenuType.FUN){

    /**
     * Copies both fields as they are, nulls included.
     */
    fun toOneLinerItem(): OneLinerItem {
        return OneLinerItem(
            title = this.title,
            subtitle = this._subtitle
        )
    }
}
