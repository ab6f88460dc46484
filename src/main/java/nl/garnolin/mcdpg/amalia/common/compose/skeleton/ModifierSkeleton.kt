package nl.garnolin.mcdpg.amalia.common.compose.skeleton

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import xf.b
import xf.b_2
import xf.d

/**
 * Applies a visual skeleton (loading placeholder) effect to the current [Modifier].
 *
 * This utility function adds shimmer and color-based skeleton rendering,
 * using the given shape and base/shimmer colors. It can also conditionally
 * transform the modifier after applying the effect, allowing flexible composition.
 *
 * ### Behavior
 * - If [isVisible] is `false`, the modifier is returned unchanged.
 * - Sets an empty `contentDescription` in the semantics.
 * - Uses a skeleton with shimmer applied, using the given colors and shape.
 * - Optionally applies a conditional transformation to the skeleton modifier.
 *
 * ### Example
 * ```
 * Box(
 *     modifier = Modifier
 *         .size(width = 200.dp, height = 500.dp)
 *         .skeleton(
 *             isVisible = true,
 *             shape = RoundedCornerShape(5.dp),
 *             backgroundColor = Color.LightGray,
 *             highlightColor = Color.White,
 *         )
 * )
 * ```
 *
 * @param shape The [Shape] to apply to the skeleton placeholder (default: rounded corners of 5.dp).
 * @param backgroundColor The base background [Color] of the skeleton.
 * @param highlightColor The color used in the shimmer effect.
 * @param isVisible Whether the skeleton effect should be applied.
 * @param conditionalModification Optional lambda to apply dynamic modifications to the skeleton modifier;
 * a `null` result keeps the skeleton modifier.
 * @return The modified [Modifier], or the original if skeleton is not visible.
 */
@Suppress("MagicNumber")
public fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    backgroundColor: Color,
    highlightColor: Color,
    isVisible: Boolean,
    conditionalModification: ((Modifier) -> Modifier?)? = null,
): Modifier {
    var modifier = this
    // When hidden, the receiver comes back untouched, with no semantics or skeleton added.
    if (!isVisible) return modifier
    // The empty contentDescription gives the placeholder no spoken label. isVisible is always true
    // by this point.
    modifier =
        modifier
            .semantics(mergeDescendants = false) { contentDescription = "" }
            .d(
                isVisible,
                backgroundColor,
                shape,
                b_2.b(highlightColor),
            )
    // A null result keeps the skeleton modifier. A non-null result replaces it outright, so the
    // lambda must build on its argument or the skeleton is lost.
    if (conditionalModification != null) {
        conditionalModification.invoke(modifier)?.let {
            modifier = it
        }
    }
    return modifier
}
