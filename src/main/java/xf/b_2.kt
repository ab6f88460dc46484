package xf

import androidx.compose.ui.graphics.Color
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.shimmer

/** Accompanist's PlaceholderHighlight.Companion.shimmer under an obfuscated name: b(color) is the shimmer in that colour. */
object b_2 {
    fun b(highlightColor: Color): PlaceholderHighlight = PlaceholderHighlight.shimmer(highlightColor)
}
