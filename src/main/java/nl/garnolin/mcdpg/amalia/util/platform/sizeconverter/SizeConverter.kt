package nl.garnolin.mcdpg.amalia.util.platform.sizeconverter

import android.content.Context
import android.util.TypedValue

object SizeConverter {

    /**
     * Converts [dp] to whole pixels on this context's screen.
     */
    fun dp2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
