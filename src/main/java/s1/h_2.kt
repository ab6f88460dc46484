package s1

import androidx.compose.ui.geometry.Rect

/** Compose's geometry Rect under an obfuscated name: [n] left, [p] top, [m] right, [i] bottom. */
class h_2(private val rect: Rect) {
    fun i(): Float = rect.bottom
    fun m(): Float = rect.right
    fun n(): Float = rect.left
    fun p(): Float = rect.top
}
