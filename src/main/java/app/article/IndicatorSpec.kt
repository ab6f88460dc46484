package app.article

import app.resources2.VideoIndicatorTokens

/**
 * Fixed size sets, all read from VideoIndicatorTokens; each pairs an indicator and animation size
 * with a matching icon size.
 */
sealed class IndicatorSpec(
    val indicatorSize       : Float,
    val animationSize       : Float,
    val iconSize            : IconSize,
    val iconSpacingStart    : Float,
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
