/*
 * Renders the miniplayer's circular play/pause control: it shows a loading indicator or crossfades
 * between two tinted icons. The public composable picks the branch from isLoading and isPlaying.
 * AnimatedIcon wraps each icon in fade-in/fade-out visibility. The preview builds a miniplayer
 * theme and stacks four button states in a column.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.r_2
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme
import y0.v1_2

/**
 * Displays a play/pause button to be used in the Miniplayer.
 */
@Composable
fun MiniplayerPlayPauseButton(
    isPlaying: Boolean,
    isLoading: Boolean,
    iconColor: Color,
    playIcon: Int,
    pauseIcon: Int,
    onPlayPauseClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clipping comes before clickable so the ripple and touch area follow the circle. Clicks are
    // disabled while loading, so the callback cannot fire while the indicator is showing.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .clickable(enabled = !isLoading, onClick = onPlayPauseClicked),
        contentAlignment = Alignment.Center
    ) {
        // Both icons stay in the Box and overlap at its centre. Their visibility flags are
        // opposites, so exactly one is visible once the animations settle. For example, when
        // isPlaying changes from false to true, play fades out while pause fades in.
        if (!isLoading) {
            AnimatedIcon(
                !isPlaying, iconColor, playIcon,
                provideString(StringKey.Common.ContentDescription.Play)
            )
            AnimatedIcon(
                isPlaying, iconColor, pauseIcon,
                provideString(StringKey.Common.ContentDescription.Pause)
            )
        } else {
            // Loading indicator shown instead of the icons
            v1_2.b(
                e0_2.r(Modifier, 24.dp),
                iconColor,
                2.dp
            )
        }
    }
}

@Composable
private fun AnimatedIcon(
    isVisible: Boolean,
    iconColor: Color,
    res: Int,
    contentDescription: String
) {
    // Once the exit fade finishes, the hidden icon's content leaves composition, so only the
    // visible icon keeps drawing.
    AnimatedVisibility(visible = isVisible, enter = fadeIn(), exit = fadeOut()) {
        Image(
            painter = painterResource(id = res),
            colorFilter = ColorFilter.tint(iconColor),
            contentDescription = contentDescription
        )
    }
}

@Composable
fun PreviewMiniplayerPlayPauseButton(
    theme: PreviewTheme
) {
    val miniplayerTheme = theme.createMiniplayerTheme(
        r_2.g().current
    )
    PreviewRoot(theme) {
        // This shadows the preview's theme parameter, so every later theme reference reads the
        // miniplayer theme built above.
        val theme = miniplayerTheme
        Box(
            Modifier
                .background(Color.Black)
        ) {
            Column {
                val pause = theme.icons.pause
                val play = theme.icons.play
                // The third preview passes stop as the pause icon, showing that the playing-state
                // icon is whatever resource the caller supplies.
                val stop = theme.icons.stop

                // Because isLoading is true, neither icon is composed, so isPlaying has no visible
                // effect in this first preview.
                MiniplayerPlayPauseButton(
                    isPlaying = true,
                    isLoading = true,
                    iconColor = theme.colors.iconColor,
                    playIcon = play,
                    pauseIcon = pause,
                    onPlayPauseClicked = { }
                )
                MiniplayerPlayPauseButton(
                    isPlaying = true,
                    isLoading = false,
                    iconColor = theme.colors.iconColor,
                    playIcon = play,
                    pauseIcon = pause,
                    onPlayPauseClicked = { }
                )
                MiniplayerPlayPauseButton(
                    isPlaying = true,
                    isLoading = false,
                    iconColor = theme.colors.iconColor,
                    playIcon = play,
                    pauseIcon = stop,
                    onPlayPauseClicked = { }
                )
                // With isPlaying false, only the play icon is visible, covering the paused state.
                MiniplayerPlayPauseButton(
                    isPlaying = false,
                    isLoading = false,
                    iconColor = theme.colors.iconColor,
                    playIcon = play,
                    pauseIcon = pause,
                    onPlayPauseClicked = { }
                )
            }
        }
    }
}
