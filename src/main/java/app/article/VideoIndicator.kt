/*
 * Draws a round video indicator: a filled circle sized by an IndicatorSpec with a Triangle icon
 * centred on it. Colours come from the chosen VideoIndicatorStyle. Only the live style adds a
 * PulsatingBackground, a copy of the circle that repeatedly grows and fades behind it.
 */
package app.article

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.times
import app.article.IconType

@Composable
fun VideoIndicator(
    modifier: Modifier = Modifier,
    style: VideoIndicatorStyle = VideoIndicatorStyle.VideoIndicatorDefault,
    size: IndicatorSpec,
) {
    Box(modifier = modifier) {
        val backgroundColor = colorResource(id = style.backgroundColor)
        Box(
            modifier = Modifier.size(size.indicatorSize),
            contentAlignment = Alignment.Center
        ) {
            // Box stacks children in call order, so the pulse is composed first and stays
            // underneath the solid circle.
            if (style == VideoIndicatorStyle.VideoIndicatorLive) {
                PulsatingBackground(
                    modifier = Modifier.align(Alignment.Center),
                    delayMillis = 1000,
                    color = backgroundColor,
                    size
                )
            }
            // drawBehind paints the circle under the icon, filling this box at the full
            // indicatorSize.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawBehind {
                        drawCircle(color = backgroundColor)
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(start = size.iconSpacingStart),
                    iconType = IconType.Triangle,
                    boxSize = size.iconSize,
                    tint = colorResource(id = style.iconColor),
                )
            }
        }
    }
}

@Composable
fun PulsatingBackground(
    modifier: Modifier = Modifier,
    delayMillis: Int,
    color: Color,
    size: IndicatorSpec,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // alpha and scale share this spec, so each pulse fades and grows in step, with delayMillis
    // before the 1500 ms tween.
    val animationSpec = infiniteRepeatable<Float>(
        animation = tween(durationMillis = 1500, delayMillis = delayMillis),
        repeatMode = RepeatMode.Restart
    )
    // Opacity falls from 0.7 to fully transparent, then Restart jumps back to 0.7.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.7f,
        targetValue = 0f,
        animationSpec = animationSpec,
        label = ""
    )
    // Grows the circle until it extends animationSize beyond the indicator on each side
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = (size.indicatorSize + 2 * size.animationSize) / size.indicatorSize,
        animationSpec = animationSpec,
        label = ""
    )

    // scale is a draw-time transform, so the pulse grows past the indicator's bounds without
    // changing its layout size.
    Surface(
        modifier = modifier
            .fillMaxSize()
            .scale(scale)
            .alpha(alpha),
        shape = CircleShape,
        color = color,
        content = {})
}
