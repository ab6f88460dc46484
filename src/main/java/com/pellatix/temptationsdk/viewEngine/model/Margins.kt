/*
 * Holds four optional margin values that can be merged with an override set and then converted in
 * place to pixels.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.base.getToPx
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Margins(
        var top: Double?,
        var bottom: Double?,
        var left: Double?,
        var right: Double?
) {
    /**
     * Non-null fields in the argument win: (1,2,3,4) merged with (null,5,null,null) gives
     * (1,5,3,4).
     */
    fun overrideNonNullParams(margins: Margins): Margins {
        return Margins(
                margins.top ?: top,
                margins.bottom ?: bottom,
                margins.left ?: left,
                margins.right ?: right
        )
    }

    fun updateUnits() {
        // Each value is truncated to Int before getToPx, so 2.7 becomes 2 first; nulls stay null.
        top = top?.toInt()?.getToPx()
        bottom = bottom?.toInt()?.getToPx()
        left = left?.toInt()?.getToPx()
        right = right?.toInt()?.getToPx()
    }
}
