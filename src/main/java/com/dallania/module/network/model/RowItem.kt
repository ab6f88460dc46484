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
) {
    /** The names that the row and podcast cards read. */
    val title: String get() = _title.orEmpty()
    val url: String get() = uri.orEmpty()
    val isNew: Boolean get() = _new == true
    val highlight: Boolean? get() = highLighted
    val imageUri: String get() = image.orEmpty()
    val podcastUri: String get() = uri.orEmpty()
}
