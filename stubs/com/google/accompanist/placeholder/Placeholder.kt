// Stand-in for Accompanist's placeholder library (com.google.accompanist:accompanist-placeholder),
// which the registry doesn't serve: the placeholder modifier and the shimmer highlight that the
// skeletons call. A visible placeholder draws its shape in the placeholder colour in place of the
// content, with the highlight colour running across it.
package com.google.accompanist.placeholder

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline

/** What runs across a visible placeholder. */
interface PlaceholderHighlight {
    val highlightColor: Color
    val animationSpec: InfiniteRepeatableSpec<Float>

    companion object
}

private class Shimmer(
    override val highlightColor: Color,
    override val animationSpec: InfiniteRepeatableSpec<Float>,
) : PlaceholderHighlight

/** A band of [highlightColor] that sweeps across the placeholder. */
fun PlaceholderHighlight.Companion.shimmer(
    highlightColor: Color,
    animationSpec: InfiniteRepeatableSpec<Float> = infiniteRepeatable(tween(durationMillis = 1700, delayMillis = 200), RepeatMode.Restart),
): PlaceholderHighlight = Shimmer(highlightColor, animationSpec)

/** While [visible], draws [shape] in [color] (and the [highlight]) instead of the content. */
fun Modifier.placeholder(
    visible: Boolean,
    color: Color,
    shape: Shape = RectangleShape,
    highlight: PlaceholderHighlight? = null,
): Modifier = if (!visible) this else composed {
    val progress = highlight?.let {
        rememberInfiniteTransition(label = "placeholder").animateFloat(0f, 1f, it.animationSpec, label = "highlight").value
    } ?: 0f
    drawWithContent {
        val outline = shape.createOutline(size, layoutDirection, this)
        drawOutline(outline, color)
        if (highlight != null) {
            val x = size.width * (2 * progress - 0.5f)
            val brush = Brush.linearGradient(
                listOf(highlight.highlightColor.copy(alpha = 0f), highlight.highlightColor, highlight.highlightColor.copy(alpha = 0f)),
                start = Offset(x - size.width / 2, 0f),
                end = Offset(x + size.width / 2, size.height),
            )
            drawOutline(outline, brush)
        }
    }
}
