package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton as commonSkeleton

/**
 * A [Modifier] extension to display a skeleton loading placeholder.
 * It uses the theme's skeleton colors and customizable shape and visibility.
 */

public fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(0.dp),
    isVisible: Boolean
): Modifier = composed {
    // Reading a CompositionLocal needs composition, hence composed; this only works beneath
    // GameDestinationPlayerTheme.
    val theme = LocalGameDestinationPlayerTheme.current.colors.skeleton
    // The arguments are positional and must stay in this order: shape, background, highlight,
    // visibility.
    commonSkeleton(
        shape,
        theme.background,
        theme.highlight,
        isVisible
    )
}
