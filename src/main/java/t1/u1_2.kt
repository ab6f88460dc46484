package t1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Compose's colour functions under the name that the app uses: b = Color(argb) as its packed
 * value, k = toArgb of a packed colour.
 */
object u1_2 {
    @JvmStatic
    fun b(argb: Int): Long = Color(argb).value.toLong()

    @JvmStatic
    fun k(color: Long): Int = Color(color.toULong()).toArgb()
}
