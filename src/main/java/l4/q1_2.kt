package l4

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * WindowCompat of androidx.core under its obfuscated name. The view only names the window's
 * controller; where a caller finds none, the window's decor view does.
 */
object q1_2 {
    fun a(window: Window, view: View?): d3_2 =
        d3_2(WindowCompat.getInsetsController(window, view ?: window.decorView))
}
