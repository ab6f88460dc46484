package com.pellatix.temptationsdk.data.api

import com.pellatix.temptationsdk.data.model.Position

/**
 * A template as the paywall API sends it: html or json (a native template's JSON text).
 */
data class TemplateApiResponse(
    val id: String,
    val position: Position,
    val html: String?,
    val json: String?,
    val scrollable: Boolean,
)
