/*
 * Adds bottom padding in dp taken from the current LocalDestinationSpacing, and rebuilds the
 * padding modifier only when bottom changes.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

fun Modifier.amaliaPlatformSpacing(): Modifier = composed {
    with(LocalDestinationSpacing.current) {
        remember(bottom) { padding(bottom = bottom.dp) }
    }
}
