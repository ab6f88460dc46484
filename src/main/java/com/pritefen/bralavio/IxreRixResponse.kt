/*
 * Upload response with media counts; @Keep stops shrinkers renaming its fields.
 */
package com.pritefen.bralavio

import androidx.annotation.Keep

@Keep
data class IxreRixResponse(
    val mediaItemAmount: Int,
    val mediaItemAmountCompressed: Int,
    val areAllMediaCompressed: Boolean
)
