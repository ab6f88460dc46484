/*
 * Groups the sizes for drawing a video indicator into two fixed presets, small and large. Each
 * preset takes its indicator, animation and icon-spacing sizes from VideoIndicatorTokens and pairs
 * them with the matching IconSize. Callers therefore pick one object instead of passing four
 * values.
 */
package app.article

import androidx.compose.ui.unit.Dp
import app.resources2.VideoIndicatorTokens

sealed class IndicatorSpec(
    val indicatorSize       : Dp,
    val animationSize       : Dp,
    val iconSize            : IconSize,
    val iconSpacingStart    : Dp,
){

    object SmallIndicatorSpec : IndicatorSpec(
        indicatorSize    = VideoIndicatorTokens.smallIndicatorSize,
        animationSize    = VideoIndicatorTokens.smallAnimationSize,
        iconSize         = IconSize.SmallIconSize,
        iconSpacingStart = VideoIndicatorTokens.smallIconSpacingStart,
    )

    object LargeIndicatorSpec : IndicatorSpec(
        indicatorSize    = VideoIndicatorTokens.largeIndicatorSize,
        animationSize    = VideoIndicatorTokens.largeAnimationSize,
        iconSize         = IconSize.LargeIconSize,
        iconSpacingStart = VideoIndicatorTokens.largeIconSpacingStart,
    )
}
