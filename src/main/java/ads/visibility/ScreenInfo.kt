package ads.visibility

import android.view.View

import resources.SystemResources

/**
 * Utility class to provide screen information.
 */
internal class ScreenInfo(private val systemResources: SystemResources) {

    /**
     * Read once on first use. Later display changes are not picked up.
     */
    val screenHeight: Int by lazy {
        systemResources.displayMetrics().heightPixels
    }

    fun getScreenTopY(view: View): Int {
        // Default when can't find view is Int.MAX_VALUE so default can fail threshold test
        val screenLocation = intArrayOf(Int.MAX_VALUE, Int.MAX_VALUE)
        view.getLocationOnScreen(screenLocation)

        // Index 1 is the Y coordinate of the view's top edge.
        return screenLocation[1]
    }
}
