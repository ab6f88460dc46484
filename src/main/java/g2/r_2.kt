package g2

import androidx.compose.ui.layout.LayoutCoordinates

/** Compose's LayoutCoordinates under an obfuscated name; [n] is isAttached. */
class r_2(val coordinates: LayoutCoordinates) {
    fun n(): Boolean = coordinates.isAttached
}
