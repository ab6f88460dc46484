package l4

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * AndroidX WindowCompat under the name that the app uses: a = getInsetsController (over the
 * window's decor view when the view is missing).
 */
object q1_2 {
    @JvmStatic
    fun a(window: Window, view: View?): d3_2 = d3_2(WindowCompat.getInsetsController(window, view ?: window.decorView))
}
