package xf

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder

/** Accompanist's Modifier.placeholder(visible, color, shape, highlight) under an obfuscated name. */
fun Modifier.d(visible: Boolean, color: Color, shape: Shape, highlight: PlaceholderHighlight?): Modifier =
    placeholder(visible, color, shape, highlight)
