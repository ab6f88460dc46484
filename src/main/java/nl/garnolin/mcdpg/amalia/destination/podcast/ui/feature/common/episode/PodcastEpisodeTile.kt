/*
 * Builds an episode card as a clickable Surface. It holds a header row with 72dp cover art beside
 * a two-line title and the episode label, then an optional description clipped to two lines, then
 * a controls row. onClick belongs to the whole surface, while onPlayClick and actions are passed
 * unchanged to PodcastEpisodeControls. showAsSkeleton is applied once, to the whole surface. The
 * preview helper takes a theme type so the tile can be rendered under any theme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
fun PodcastEpisodeTile(
    episode: PodcastEpisode,
    onClick: () -> Unit,
    onPlayClick: () -> Unit,
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Typography and colors are read from the same theme local, so the tile needs a theme provider
    // above it.
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors

    Surface(
        onClick = onClick,
        modifier = modifier.background(colors.surface).skeleton(isVisible = showAsSkeleton),
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This column gives 10dp of vertical padding and a 10dp gap between header,
            // description and controls. Horizontal insets are set per child, so each row can
            // choose its own; the controls row gets only end padding.
            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CoverArt(
                        episode.imageUrl,
                        modifier = Modifier.size(72.dp),
                    )

                    // weight(1f) gives the text column all the width left after the 72dp cover and
                    // the 10dp spacing, so long titles wrap instead of squeezing the cover.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // minLines and maxLines are both 2, so every title takes exactly two lines
                        // of height. Tiles with short and long titles therefore line up, and
                        // longer titles end in an ellipsis.
                        Text(
                            text = episode.title,
                            modifier = Modifier.fillMaxWidth(),
                            color = colors.titleText,
                            style = typography.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            minLines = 2,
                        )
                        PodcastEpisodeLabel(episode = episode, modifier = Modifier.fillMaxWidth())
                    }
                }

                // When description is null, nothing is emitted here, and the controls sit one 10dp
                // gap below the header.
                episode.description?.let {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
                        color = colors.bodyText,
                        style = typography.largeBody,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }

                PodcastEpisodeControls(
                    episode = episode,
                    onPlayClick = onPlayClick,
                    actions = actions,
                    modifier = Modifier.fillMaxWidth().padding(end = 10.dp),
                )
            }
        }
    }
}

@Composable
fun PreviewPodcastEpisodeTile(themeType: MCDPGPodcastDestinationThemeType) {
    PreviewRoot(themeType = themeType) {
        PodcastEpisodeTile(
            episode = PodcastEpisodeProvider.episodes.first(),
            onClick = {},
            onPlayClick = {},
            actions = PodcastEpisodeProvider.actions,
        )
    }
}
