/*
 * Holds optional button text, null when absent from JSON.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Button(
    val text: String? = null
)
