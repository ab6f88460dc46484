/*
 * Holds a template's version string and its appearance, both non-null and so required by the
 * generated adapter.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MetaData(
    var version: String,
    var appearance: Appearance
)
