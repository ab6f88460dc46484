/*
 * Draws a circular-or-rounded media control that shows a play, replay, pause, stop or spinner
 * glyph depending on the given AmaliaPlayButtonState, with an optional click handler that receives
 * that state. The button resolves a per-state CornerSize from AmaliaPlayButtonRadii against its
 * own measured size and animates toward it, so changing state morphs the shape as well as the
 * icon. Colors, icons, sizes and elevation come from the caller or AmaliaPlayButtonDefaults. A
 * convenience factory builds radii that are equal for every state, and a preview renders Idle,
 * Loading and both Playing variants side by side in two sizes.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import android.content.res.Configuration
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState.Idle
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState.Loading
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState.Playing
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState.Replay

/**
 * Composable for building a play button.
 * Play button icon will depend on video player state.
 * If it can be paused (video on demand) or only stopped (live), and if the video has ended.
 * @param state of current view.
 * @param modifier Modifier to apply to the layout of the play button.
 * @param onClick is invoked with the current state when the button is clicked.
 * @param iconSize size of the icon.
 * @param elevation on the button
 * @param colors, see [AmaliaPlayButtonColors]
 * @param icons, see [AmaliaPlayButtonIcons]
 * @param radii of corners of the play button, see [AmaliaPlayButtonRadii]
 * @param borderWidth the ring of container color kept free around the icon or loader.
 */
@Composable
public fun AmaliaPlayButton(
    state: AmaliaPlayButtonState,
    modifier: Modifier = Modifier,
    onClick: ((AmaliaPlayButtonState) -> Unit)? = null,
    iconSize: Dp = AmaliaPlayButtonDefaults.iconSize,
    elevation: Dp = AmaliaPlayButtonDefaults.elevation,
    colors: AmaliaPlayButtonColors = AmaliaPlayButtonDefaults.colors(),
    icons: AmaliaPlayButtonIcons = AmaliaPlayButtonDefaults.icons(),
    radii: AmaliaPlayButtonRadii = AmaliaPlayButtonDefaults.radii(),
    borderWidth: Dp = 0.dp,
) {
    val alignment = Alignment.Center

    // BoxWithConstraints is used so the incoming constraints are readable below; defaultMinSize
    // only applies when the caller's modifier leaves the size unconstrained, keeping the button
    // from collapsing below the default minimum.
    BoxWithConstraints(
        modifier = modifier.defaultMinSize(
            minWidth = AmaliaPlayButtonDefaults.minSize,
            minHeight = AmaliaPlayButtonDefaults.minSize
        ),
        contentAlignment = alignment
    ) {
        val localDensity = LocalDensity.current
        // Elevation is converted to pixels because graphicsLayer takes shadowElevation in px, not
        // Dp.
        val playButtonElevation = with(localDensity) { elevation.toPx() }
        // Largest of the incoming constraints, used as a square shape size for resolving the corners
        val playButtonSize = maxOf(
            maxOf(constraints.minHeight, constraints.maxHeight),
            maxOf(constraints.minWidth, constraints.maxWidth)
        ).toFloat()

        // Resolving against a square means percentage-based corners scale with the button's size:
        // at 64dp and density 2, playButtonSize is 128px and a 50% CornerSize resolves to 64px,
        // giving a circle.
        val size = Size(playButtonSize, playButtonSize)
        // The when covers all four state types, so each state can have its own corner shape, such
        // as round while idle and squarer while playing.
        val cornerRadius = when (state) {
            is Idle -> radii.idleState
            is Replay -> radii.replayState
            is Loading -> radii.loadingState
            is Playing -> radii.playingState
        }.toPx(size, localDensity)

        // When the state changes, the radius glides linearly to the new target over 200ms instead
        // of jumping; the first composition starts at the target with no animation.
        val animateCornerRadius by animateFloatAsState(
            targetValue = cornerRadius,
            animationSpec = tween(durationMillis = 200, easing = LinearEasing),
            label = "CornerAnimation"
        )
        val shape = RoundedCornerShape(animateCornerRadius)

        // Order matters: the click area covers the full parent size, the shadow is drawn with clip
        // = false so it stays outside the shape, the container color is painted under the shape,
        // then content is clipped and inset by borderWidth, leaving a ring of container color
        // around the icon.
        Box(
            modifier = Modifier
                .matchParentSize()
                .conditional(onClick != null) {
                    noRippleClickable {
                        // The lambda hands back the state this composition was built with, so
                        // callers can decide to play, pause, stop or replay without tracking state
                        // themselves.
                        onClick?.invoke(state)
                    }
                }
                .graphicsLayer(
                    shadowElevation = playButtonElevation,
                    shape = shape,
                    clip = false
                )
                .background(
                    color = colors.containerColor,
                    shape = shape
                )
                .clip(shape)
                .padding(borderWidth),
            contentAlignment = alignment
        ) {
            // Every branch draws its glyph at iconSize in contentColor, so the icon size stays the
            // same regardless of the button's outer size.
            when (state) {
                is Loading -> {
                    // Loading shows an indeterminate spinner whose stroke width comes from the
                    // defaults rather than from a parameter.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(iconSize),
                        color = colors.contentColor,
                        strokeWidth = AmaliaPlayButtonDefaults.loaderStrokeWidth
                    )
                }
                is Replay -> {
                    Icon(
                        modifier = Modifier.size(iconSize),
                        painter = painterResource(icons.replay),
                        tint = colors.contentColor,
                        contentDescription = null,
                    )
                }
                is Idle -> {
                    Icon(
                        modifier = Modifier.size(iconSize),
                        painter = painterResource(icons.play),
                        tint = colors.contentColor,
                        contentDescription = null,
                    )
                }
                is Playing -> {
                    Icon(
                        modifier = Modifier.size(iconSize),
                        painter = when (state.isVod) {
                            true -> painterResource(icons.pause)
                            false -> painterResource(icons.stop)
                        },
                        tint = colors.contentColor,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

/**
 * Uses the same [borderRadius] for every state of the play button.
 */
public fun AmaliaPlayButtonRadii(borderRadius: CornerSize): AmaliaPlayButtonRadii =
    AmaliaPlayButtonRadii(borderRadius, borderRadius, borderRadius, borderRadius)

/**
 * The two Preview annotations render the same content in light and night mode, and the parameter
 * provider supplies isLarge so both sizes are shown.
 */
@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
internal fun PreviewAmaliaPlayButton(
    @PreviewParameter(BooleanParameterProvider::class) isLarge: Boolean
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Replay is left out of this list, so the preview shows four buttons.
        val states = listOf(
            Idle,
            Loading,
            Playing(isVod = true),
            Playing(isVod = false),
        )
        states.forEach { state ->
            Column(
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AmaliaPlayButton(
                    modifier = Modifier.size(when (isLarge) {
                        true -> 64.dp
                        false -> 32.dp
                    }),
                    state = state,
                    onClick = {}
                )
                // The label uses the runtime class name, so both Playing entries show the same
                // text and are told apart only by their pause or stop icon.
                Text(text = state::class.java.simpleName, color = Color.White)
            }
        }
    }
}
