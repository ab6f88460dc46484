/*
 * Draws a thin progress bar for one episode: a rounded track in the theme's primary color at 30%
 * alpha, with a start-aligned fill in full primary color whose width is the episode's
 * progressFraction of the track. The preview shows it for the first sample episode inside
 * PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun PodcastEpisodeProgressBar(
    episode: PodcastEpisode,
    modifier: Modifier = Modifier,
) {
    // The colors come from the theme composition local, so this must run inside a theme provider
    // such as PreviewRoot.
    val colors = LocalPodcastDestinationTheme.current.colors

    // Track in a faded primary color, filled up to the episode's progress
    Box(
        modifier
            .height(3.dp)
            .fillMaxWidth()
            .background(
                color = colors.primary.copy(alpha = 0.3f),
                shape = RoundedCornerShape(50),
            ),
        Alignment.CenterStart,
    ) {
        // fillMaxWidth(fraction) sizes the fill against the track's width, so a progressFraction
        // of 0.25 on a 200dp track fills 50dp. CenterStart alignment keeps the fill on the leading
        // edge, and RoundedCornerShape(50) gives both bars pill-shaped ends.
        Box(
            Modifier
                .fillMaxHeight()
                .fillMaxWidth(episode.progressFraction)
                .background(color = colors.primary, shape = RoundedCornerShape(50)),
        )
    }
}

@Preview
@Composable
fun PreviewPodcastEpisodeProgressBar() {
    PreviewRoot {
        PodcastEpisodeProgressBar(
            episode = PodcastEpisodeProvider.episodes.first(),
        )
    }
}
