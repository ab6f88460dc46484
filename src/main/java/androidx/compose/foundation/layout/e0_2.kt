package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Compose foundation's size modifiers (SizeKt) under the name that the code imports. */
object e0_2 {
    /** Modifier.size(size). */
    fun r(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

    /** Modifier.width(width). */
    fun w(modifier: Modifier, width: Dp): Modifier = modifier.width(width)
}
