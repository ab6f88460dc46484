/*
 * Both directions scale by the display metrics and truncate toward zero.
 */
package banner.common

import android.content.Context
import android.util.TypedValue

/** Density-independent pixels to screen pixels, and back. */
interface DpPixelConverter {
    fun dpToPixels(context: Context, dp: Int): Int
    fun convert(context: Context, pixels: Int): Int
}

object DefaultDpPixelConverter : DpPixelConverter {
    override fun dpToPixels(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /**
     * At density 3.0, 10 pixels give 3.33, truncated to 3, so a round trip can lose pixels.
     */
    override fun convert(context: Context, pixels: Int): Int =
        (pixels / context.resources.displayMetrics.density).toInt()
}
