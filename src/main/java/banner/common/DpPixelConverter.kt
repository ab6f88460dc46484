package banner.common

import android.content.Context
import android.util.TypedValue

/** Density-independent pixels to screen pixels. */
interface DpPixelConverter {
    fun dpToPixels(context: Context, dp: Int): Int
}

object DefaultDpPixelConverter : DpPixelConverter {
    override fun dpToPixels(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
