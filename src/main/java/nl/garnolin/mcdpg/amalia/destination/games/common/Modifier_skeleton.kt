package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton as composeSkeleton
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Adds a skeleton placeholder effect to [Modifier] when it is loading.
 *
 * @param shape Shape of the effect
 * @param showAsSkeleton A boolean value indicating whether the skeleton effect is visible.
 * @param modifier Modifier of the effect
 */
internal fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    showAsSkeleton: Boolean,
    modifier: Modifier = Modifier
): Modifier = composed {
    // Read inside composed so the skeleton takes its colors from the theme in scope where it is
    // used.
    val colors = LocalThemeData.current.skeleton.colors
    // Keyed on modifier, so the transform lambda is only rebuilt when a different modifier is
    // passed, not on every recomposition.
    val modifierTransform: Modifier.() -> Modifier = remember(modifier) { { then(modifier) } }
    composeSkeleton(
        shape = shape,
        backgroundColor = colors.background,
        highlightColor = colors.highlight,
        isVisible = showAsSkeleton,
        modifierTransform,
    )
}
