/*
 * Draws a loading placeholder for the podcast episode page, stacking a hero skeleton above a
 * paragraph skeleton with 8 dp between them; the preview function renders it inside PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.featured.PodcastHeroSkeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.section.PodcastParagraphSkeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot

@Composable
internal fun PodcastEpisodePageSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        PodcastHeroSkeleton()
        // Weight 1f gives the paragraph skeleton whatever height is left below the hero within the
        // Column's bounds.
        PodcastParagraphSkeleton(Modifier.weight(1f))
    }
}

@Composable
fun PreviewPodcastEpisodePageSkeleton() {
    PreviewRoot {
        PodcastEpisodePageSkeleton()
    }
}
