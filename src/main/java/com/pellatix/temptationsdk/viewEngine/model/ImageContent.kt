/*
 * Describes image content as a URL, an optional density and a scale type, read by a generated
 * Moshi adapter.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal open class ImageContent(
        val url: String,
        val density: String?,
        val scaleType: ScaleType
) : Content
