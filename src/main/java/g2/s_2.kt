package g2

import androidx.compose.ui.layout.boundsInWindow
import s1.h_2

/** Compose's LayoutCoordinates extensions under an obfuscated name; [c] is boundsInWindow. */
object s_2 {
    fun c(coordinates: r_2): h_2 = h_2(coordinates.coordinates.boundsInWindow())
}
