/*
 * Default values that callers pass to the play button when they don't choose their own. The size,
 * elevation and stroke constants sit beside three factories: colors, icons and corner radii per
 * state. Each factory takes optional overrides and fills in the SDK's defaults.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.R
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * The drawables that a play button shows for each state.
 */
public data class AmaliaPlayButtonIcons(
    @DrawableRes val play: Int,
    @DrawableRes val pause: Int,
    @DrawableRes val stop: Int,
    @DrawableRes val replay: Int,
)

/**
 * The corner size of a play button in each state.
 */
public data class AmaliaPlayButtonRadii(
    val idleState: CornerSize,
    val replayState: CornerSize,
    val loadingState: CornerSize,
    val playingState: CornerSize,
)

/**
 * Default sizes, colors, icons and corners of [AmaliaPlayButton].
 */
public object AmaliaPlayButtonDefaults {
    /**
     * The smallest the button may be.
     */
    public val minSize: Dp = 32.dp
    public val iconSize: Dp = 24.dp
    /**
     * Zero, so the button draws flat and casts no shadow.
     */
    public val elevation: Dp = 0.dp
    public val loaderStrokeWidth: Dp = 2.dp

    /**
     * The button's container is white and its icon black unless the caller overrides them.
     */
    public fun colors(
        playButtonColor: Color = AmaliaColors.White,
        playIconTint: Color = AmaliaColors.Black,
    ): AmaliaPlayButtonColors = AmaliaPlayButtonColors(
        containerColor = playButtonColor,
        contentColor = playIconTint,
    )

    /**
     * Each state defaults to the SDK's own drawable, so a caller can replace one icon and keep the
     * rest.
     */
    public fun icons(
        @DrawableRes playIcon: Int = R.drawable.mcdpg_ic_play,
        @DrawableRes pauseIcon: Int = R.drawable.mcdpg_ic_pause,
        @DrawableRes stopIcon: Int = R.drawable.mcdpg_ic_stop,
        @DrawableRes replayIcon: Int = R.drawable.mcdpg_ic_replay,
    ): AmaliaPlayButtonIcons = AmaliaPlayButtonIcons(
        play = playIcon,
        pause = pauseIcon,
        stop = stopIcon,
        replay = replayIcon,
    )

    /**
     * [borderRadius] shapes the idle, loading and playing button; [replayIconRadius] the replay one.
     */
    public fun radii(
        borderRadius: CornerSize = CornerSize(50),
        replayIconRadius: CornerSize = borderRadius,
    ): AmaliaPlayButtonRadii = AmaliaPlayButtonRadii(
        idleState = borderRadius,
        replayState = replayIconRadius,
        loadingState = borderRadius,
        playingState = borderRadius,
    )
}
