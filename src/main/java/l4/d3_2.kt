package l4

import androidx.core.view.WindowInsetsControllerCompat

/**
 * AndroidX WindowInsetsControllerCompat under the name that the app uses: b = whether the status
 * bar is light, c = set the navigation bar light, d = set the status bar light.
 */
class d3_2(private val controller: WindowInsetsControllerCompat) {

    fun b(): Boolean = controller.isAppearanceLightStatusBars

    fun c(isLight: Boolean) {
        controller.isAppearanceLightNavigationBars = isLight
    }

    fun d(isLight: Boolean) {
        controller.isAppearanceLightStatusBars = isLight
    }
}
