/*
 * Sets a window's status-bar colour and icon tone, using a controller built once from the window
 * and view at construction. setStatusBarColor forwards the icon choice first, then writes the
 * colour to the window.
 */
package statusbar

import android.view.View
import android.view.Window
import l4.d3_2
import l4.q1_2
import t1.s1_2
import t1.u1_2

internal class StatusBarTint(
    private val view: View,
    private val window: Window?
) : StatusBarStyler {

    /**
     * Null when no window is given, so icon requests then do nothing.
     */
    private val insetsController: d3_2? = window?.let { q1_2.a(it, view) }

    override fun setStatusBarColor(
        color: Long,
        darkIcons: Boolean,
        transformColorForLightContent: (s1_2) -> s1_2
    ) {
        var tmpColor = color
        setDarkIcons(darkIcons)
        window?.apply {
            // Dark icons that the controller cannot apply need a transformed background colour
            if (darkIcons && !(insetsController?.b() ?: false)) {
                tmpColor = transformColorForLightContent(s1_2.k(tmpColor)).C()
            }
            statusBarColor = u1_2.k(tmpColor)
        }
    }

    fun setDarkIcons(value: Boolean) {
        insetsController?.d(value)
    }
}
