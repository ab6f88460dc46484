/*
 * Converts a Dp to pixels with the current composition's LocalDensity, so call it only from
 * composable code.
 */
package nl.garnolin.mcdpg.amalia.common.compose.px

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
internal fun Dp.toPx(): Float {
    val density = LocalDensity.current
    return with(density) { this@toPx.toPx() }
}
