/*
 * Adds a skeleton placeholder modifier. It reads its background and highlight colors from the game
 * overlay theme and passes them, with the shape and visibility flag, to the common skeleton
 * modifier. composed is needed because the theme is read through a CompositionLocal.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton as commonSkeleton
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

fun Modifier.skeleton(shape: Shape = RoundedCornerShape(0.dp), isVisible: Boolean): Modifier =
    composed {
        val colors = LocalGameOverlayTheme.current.colors.skeleton
        commonSkeleton(shape, colors.background, colors.highlight, isVisible)
    }
