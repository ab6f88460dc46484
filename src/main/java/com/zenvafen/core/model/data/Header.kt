/*
 * Text and colour holder kept from shrinking by @Keep.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class Header(
    val text: String,
    val textColor: String,
    val backgroundColor: String
)
