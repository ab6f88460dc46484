package t1

import androidx.compose.ui.graphics.Color

/**
 * Compose's Color under the name that the app uses: the companion b holds the colour constants
 * that the callers name (a = Black, j = White, h = Transparent).
 */
class s1_2 private constructor() {
    companion object b {
        @JvmStatic
        fun a(): Color = Color.Black

        @JvmStatic
        fun j(): Color = Color.White

        @JvmStatic
        fun h(): Color = Color.Transparent
    }
}
