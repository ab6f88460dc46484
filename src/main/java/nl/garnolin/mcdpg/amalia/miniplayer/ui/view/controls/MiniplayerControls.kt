/*
 * Lays out the miniplayer's single row: cover art, then title and subtitle, then a play/pause
 * button and a close button. Colors and icons come from the current miniplayer theme. Progress is
 * used here only to choose the pause-side icon. Playing state, loading state and both click
 * callbacks go straight through to the child controls. The preview feeds it a half-finished finite
 * item in the loading state.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme

@Composable
public fun MiniplayerControls(
    progress: MiniplayerProgress,
    title: String,
    subtitle: String,
    isPlaying: Boolean,
    isLoading: Boolean,
    image: String,
    onPlayPauseClicked: () -> Unit,
    onCloseClicked: () -> Unit
) {
    // This reads whatever miniplayer theme is provided higher in the composition tree.
    val theme = LocalMiniplayerTheme.current

    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(modifier = Modifier.size(10.dp))
        MiniplayerCoverArt(image)
        Spacer(modifier = Modifier.size(10.dp))

        MiniplayerMediaInfo(
            title = title,
            subtitle = subtitle,
            titleColor = theme.colors.mediaItemTitleColor,
            subtitleColor = theme.colors.mediaItemSubtitleColor,
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.size(10.dp))

        // Finite progress, for example Finite(0.5f), gets the pause icon. Infinite gets the stop
        // icon.
        val pause = when (progress) {
            is MiniplayerProgress.Finite -> theme.icons.pause
            MiniplayerProgress.Infinite -> theme.icons.stop
        }

        MiniplayerPlayPauseButton(
            isPlaying = isPlaying,
            isLoading = isLoading,
            iconColor = theme.colors.iconColor,
            playIcon = theme.icons.play,
            pauseIcon = pause,
            onPlayPauseClicked = onPlayPauseClicked,
            modifier = Modifier.size(44.dp)
        )
        // The close button uses the same 44 dp size as play/pause, so both buttons share one
        // touch-target size.
        MiniplayerCloseButton(theme.colors.iconColor, theme.icons.close, onCloseClicked, Modifier.size(44.dp))
    }
}

@Composable
public fun PreviewMiniplayerControls(theme: PreviewTheme) {
    PreviewRoot(
        theme = theme,
        content = {
            MiniplayerControls(
                progress = MiniplayerProgress.Finite(0.5f),
                title = LoremIpsum(2).values.joinToString(" ").take(35),
                subtitle = LoremIpsum(2).values.joinToString(" ").take(20),
                isPlaying = false,
                isLoading = true,
                image = "https://images.example/placeholder.jpg",
                onPlayPauseClicked = { },
                onCloseClicked = { }
            )
        }
    )
}
