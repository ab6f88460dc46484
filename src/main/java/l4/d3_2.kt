package l4

import androidx.core.view.WindowInsetsControllerCompat

/**
 * WindowInsetsControllerCompat under its obfuscated name: c sets light status bars, d light
 * navigation bars.
 */
class d3_2(private val controller: WindowInsetsControllerCompat) {
    fun c(isLight: Boolean) {
        controller.isAppearanceLightStatusBars = isLight
    }

    fun d(isLight: Boolean) {
        controller.isAppearanceLightNavigationBars = isLight
    }
}
