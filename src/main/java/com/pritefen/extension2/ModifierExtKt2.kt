/*
 * Compose modifiers for horizontal padding and fade overlays. The gradient modifiers draw the
 * content first, then paint a vertical gradient over it that runs from transparent to the given
 * color at the bottom edge.
 */
package com.pritefen.extension2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import be.pellatix.android.news.mobile7sur7.R

/**
 * The padding amount comes from the margin_width dimension resource and is applied on both the
 * left and right sides.
 */
@Composable
fun Modifier.tabletHorizontalPadding(): Modifier =
    this.padding(horizontal = dimensionResource(id = R.dimen.margin_width))

/**
 * draws a vertical gradient of [color] over the content
 */
@Composable
fun Modifier.withGradient(color: Color = Color.Black): Modifier = this.drawWithCache {
    // When color matches Color.Black the gradient ends at 85% opacity, otherwise fully opaque.
    val alpha = if (color == Color.Black) .85f else 1f
    // The content is drawn first so the gradient sits on top of it; the top 30% of the height
    // stays uncovered.
    onDrawWithContent {
        this.drawContent()
        drawRect(
            brush = Brush.verticalGradient(
                colorStops = arrayOf(
                    .3f to color.copy(alpha = 0f),
                    1f to color.copy(alpha = alpha)
                )
            )
        )
    }
}

@Composable
fun Modifier.withInlineArticleGradient(color: Color = Color.White): Modifier =
    this.drawWithCache {
        val alpha = 1f
        // Only the bottom 20% of the height is tinted, fading to the fully opaque color at the
        // bottom edge.
        onDrawWithContent {
            this.drawContent()
            drawRect(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        .8f to color.copy(alpha = 0f),
                        1f to color.copy(alpha = alpha)
                    )
                )
            )
        }
    }
