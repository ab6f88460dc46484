@file:JvmName("ViewExtKt")

package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.view.View

/**
 * Measures and lays out this view again at its current size and place, for views whose host
 * (Compose interop, React Native) does not run a layout pass when their children change.
 */
fun View.forceLayoutChildren() {
    measure(
        View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY),
    )
    layout(left, top, right, bottom)
}
