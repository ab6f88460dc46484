/*
 * Lays out the miniplayer card: a rounded, clickable container coloured by the current miniplayer
 * theme, with the optional blurred backdrop under a column holding the progress indicator and the
 * controls. The progress model decides what sits above the controls: a finite progress draws a bar
 * plus spacing, an infinite one only a gap, and any other kind nothing. Play/pause and close
 * callbacks pass straight to the controls, and the container callback handles the card click. The
 * preview renders a half-filled finite state at a fixed height.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls.MiniplayerControls

@Composable
internal fun MiniplayerContent(
    progress: MiniplayerProgress,
    title: String,
    subtitle: String,
    isPlaying: Boolean,
    isLoading: Boolean,
    image: String,
    onPlayPauseClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onContainerClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val theme = LocalMiniplayerTheme.current
    // Clip comes before background and clickable, so the fill and the click indication are drawn
    // inside the rounded shape. IntrinsicSize.Min sizes the card to its content's minimum
    // intrinsic height, which gives the backdrop's fillMaxSize children a bounded height.
    val containerModifier = modifier
        .clip(RoundedCornerShape(theme.dimens.playerCornerRadius))
        .background(theme.colors.playerBackground)
        .height(IntrinsicSize.Min)
        .clickable { onContainerClicked() }
    Box(
        modifier = containerModifier
    ) {
        // Composed first in the Box, so it is drawn beneath the Column; it reads the same theme
        // flag it would otherwise be given.
        MiniplayerBackground(
            image = image,
            isBackgroundImageShown = theme.values.showBackgroundImage
        )
        Column {
            // Example: Finite(0.5f) draws a half-filled bar followed by 2 dp of space, while
            // Infinite adds only a 4 dp gap. Any other subtype falls to else, so the controls
            // start at the top edge.
            when (progress) {
                is MiniplayerProgress.Finite -> {
                    MiniplayerProgressBar(
                        indicatorColor = theme.colors.progressIndicator,
                        trackColor = theme.colors.progressTrack,
                        progressFraction = progress.fraction
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                }

                is MiniplayerProgress.Infinite -> {
                    Spacer(modifier = Modifier.height(4.dp))
                }

                else -> Unit
            }
            // The same progress value still reaches the controls, so the branch above only decides
            // the strip over them.
            MiniplayerControls(
                progress = progress,
                title = title,
                subtitle = subtitle,
                isPlaying = isPlaying,
                isLoading = isLoading,
                image = image,
                onPlayPauseClicked = onPlayPauseClicked,
                onCloseClicked = onCloseClicked
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

@Composable
fun PreviewMiniplayerContent(
    theme: PreviewTheme
) {
    PreviewRoot(theme = theme) {
        // The caller's 64 dp height is applied before the container's intrinsic height step in the
        // modifier chain.
        MiniplayerContent(
            modifier = Modifier.height(64.dp),
            progress = MiniplayerProgress.Finite(0.5f),
            title = LoremIpsum(10).values.joinToString(" "),
            subtitle = LoremIpsum(3).values.joinToString(" "),
            isPlaying = false,
            isLoading = false,
            image = "https://images.example/placeholder.jpg",
            onPlayPauseClicked = {},
            onCloseClicked = {},
            onContainerClicked = {}
        )
    }
}
