/*
 * Decides whether the receiver counts as visible for a view. n() must be true, the view must have
 * a visible global rect, and the rect from s_2.c must overlap the window's visible display frame.
 */
package app.leadform

import android.graphics.Rect
import android.view.View
import g2.r_2
import g2.s_2
import s1.h_2

private fun h_2.isOverlapping(screenRect: Rect): Boolean {
    // The comparisons are strict, so edges that only touch do not count as overlapping.
    return (
            m() > screenRect.left &&
                    n() < screenRect.right &&
                    p() < screenRect.bottom &&
                    screenRect.top < i()
            )
}

fun r_2.isVisibleOnScreen(view: View): Boolean {
    if (!n()) return false
    if (!view.getGlobalVisibleRect(Rect())) {
        return false // View is not in the current visible area.
    }
    // Calculate the actual screen boundaries
    val display = Rect()
    view.getWindowVisibleDisplayFrame(display)
    return s_2.c(this).isOverlapping(display)
}
