/*
 * Maps font and weight names from string settings to a Compose font family and weight. Any
 * unrecognised name falls back to Roboto regular or normal weight.
 */
package core.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.resources2.FontIds

fun resolveFontResource(font: String): Int {
    return when (font) {
        "Roboto" -> FontIds.roboto_regular
        "Flama Semicondensed" -> FontIds.flama_semicondensed
        "Stag Sans" -> FontIds.stag_sans_medium
        "Stag" -> FontIds.stag_medium
        "Roboto Slab" -> FontIds.roboto_slab_bold
        else -> FontIds.roboto_regular
    }
}

@Composable
fun fontFamily(font: String): FontFamily {
    val fontResource = resolveFontResource(font)
    // The family holds one font file, so "Stag" always renders with the stag_medium face whatever
    // weight is requested.
    return FontFamily(Font(fontResource))
}

@Composable
fun fontWeight(weight: String): FontWeight {
    return when (weight) {
        "Bold" -> FontWeight.Bold
        "Medium" -> FontWeight.Medium
        else -> FontWeight.Normal
    }
}
