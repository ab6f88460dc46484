/*
 * Converts density-independent pixel values to physical pixels using the given resources' display
 * metrics.
 */
package com.pellatix.temptationsdk.viewEngine.base

import android.content.res.Resources
import android.util.TypedValue

class Utils {
    interface Display {
        companion object {
            fun convertToPx(resources: Resources, value: Int): Int {
                // The float result is truncated toward zero: 10 dp at density 1.5 gives 15, and 1
                // dp at 0.75 gives 0.
                return TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        value.toFloat(),
                        resources.displayMetrics
                ).toInt()
            }
        }
    }
}
