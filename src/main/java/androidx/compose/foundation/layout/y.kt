package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Compose foundation's Modifier.widthIn(min = width) under the name that the code imports. */
fun Modifier.y(width: Dp): Modifier = widthIn(min = width)
