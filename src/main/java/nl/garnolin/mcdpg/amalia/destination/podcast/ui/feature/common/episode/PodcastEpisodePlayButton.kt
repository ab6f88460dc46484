/*
 * Shows a round, 38 dp, theme-colored play button with a play-arrow icon that calls the given
 * click handler when pressed. The preview draws it under a chosen theme type with a click that
 * does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
fun PodcastEpisodePlayButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    // A Surface with onClick makes the whole circle clickable. It also passes contentColor down,
    // so the Icon takes that tint without setting its own.
    Surface(
        onClick = onClick,
        modifier = modifier.size(38.dp),
        shape = CircleShape,
        color = colors.primaryButtonContainer,
        contentColor = colors.primaryButtonContent
    ) {
        // The contentDescription is the label that accessibility services read out for this
        // button.
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = "play episode"
        )
    }
}

@Composable
@Preview
internal fun PreviewPodcastEpisodePlayButton(themeType: MCDPGPodcastDestinationThemeType) {
    // The themeType is passed to PreviewRoot, so the button picks up that theme's button colors
    // through LocalPodcastDestinationTheme.
    PreviewRoot(themeType = themeType) {
        PodcastEpisodePlayButton(onClick = {})
    }
}
