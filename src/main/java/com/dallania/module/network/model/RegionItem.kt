package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The region item of the super menu.
 */
@JsonClass(generateAdapter = true)
data class RegionItem(
    @Json(name = "subtitle") val _subtitle: String?,
    @Json(name = "title") val _title: String?
)
