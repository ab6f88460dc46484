package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An item of a super-menu row.
 */
@JsonClass(generateAdapter = true)
data class RowItem(
    @Json(name = "title") val _title: String?,
    val uri: String? = null,
    val image: String? = null,
    @Json(name = "new") val _new: Boolean? = null,
    val icons: Icons? = null,
    val iconSuperMenu: IconSuperMenu? = null,
    val highLighted: Boolean? = null
)
