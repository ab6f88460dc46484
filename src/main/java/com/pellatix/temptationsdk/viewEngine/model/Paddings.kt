/*
 * Holds four optional padding values that can be merged with an override set and then converted in
 * place to pixels.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.base.getToPx
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Paddings(
        var top: Double?,
        var bottom: Double?,
        var left: Double?,
        var right: Double?
) {
    /**
     * Returns a new object; a side that is null in the argument keeps this object's value, so
     * (1,2,3,4) with (9,null,null,null) gives (9,2,3,4).
     */
    fun overrideNonNullParams(paddings: Paddings): Paddings {
        return Paddings(
                paddings.top ?: top,
                paddings.bottom ?: bottom,
                paddings.left ?: left,
                paddings.right ?: right
        )
    }

    /**
     * Fractions are dropped before getToPx, so 0.9 becomes 0; null sides are left untouched.
     */
    fun updateUnits() {
        top = top?.toInt()?.getToPx()
        bottom = bottom?.toInt()?.getToPx()
        left = left?.toInt()?.getToPx()
        right = right?.toInt()?.getToPx()
    }
}
