package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Compose foundation's Modifier.heightIn(min = height) under the name that the code imports. */
fun Modifier.k(height: Dp): Modifier = heightIn(min = height)
