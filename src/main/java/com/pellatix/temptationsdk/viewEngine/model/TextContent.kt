/*
 * Carries the text of a text content item; the class is open, so it can be subclassed.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class TextContent(
        val text: String
) : Content
