/*
 * Renders one episode of a podcast detail page as a clickable block: a 65dp cover image beside the
 * title and muted subtitle, then a description section below. The same click callback serves both
 * the whole block and the description's open action. The skeleton flag reaches the outer column's
 * modifier, the cover art and nothing else. The preview draws the first mock episode once for each
 * visibility value the provider supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
fun EpisodeItem(
    detailEpisode: DetailEpisode,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // The caller's modifier comes first in the chain, so padding passed in (such as the preview's
    // 10dp) sits outside the clickable area and the skeleton modifier.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .skeleton(isVisible = showAsSkeleton)
            .clickable { onItemClick() },
    ) {
        Row {
            // The size is fixed, so the cover is always 65dp by 65dp, and the title column is
            // centered against that height.
            CoverArt(
                url = detailEpisode.imageUrl,
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier
                    .size(65.dp),
            )
            // The start padding keeps the text 10dp away from the cover. Vertical centering only
            // lines up with the cover when the text is shorter than 65dp.
            Column(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .align(Alignment.CenterVertically),
            ) {
                Text(
                    text = detailEpisode.title,
                    style = MaterialTheme.typography.titleMedium,
                )

                Text(
                    text = detailEpisode.subtitle,
                    color = LocalPodcastDestinationColors.current.mutedText,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The callback is the same as the block's click handler, so the open action and a tap
        // anywhere on the item do the same thing.
        DetailEpisodeItemDescription(
            descriptionText = detailEpisode.description,
            footerText = detailEpisode.footer,
            isPremium = detailEpisode.isPremium,
            onOpenClick = onItemClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@EnvironmentPreview
@Composable
fun PreviewEpisodeItem(
    @PreviewParameter(SkeletonVisibilityProvider::class) showAsSkeleton: Boolean,
) {
    Preview {
        // first() throws on an empty list. This relies on DetailMockData.detailEpisodes holding
        // five entries.
        EpisodeItem(
            detailEpisode = DetailMockData.detailEpisodes.first(),
            onItemClick = {},
            modifier = Modifier.padding(10.dp),
            showAsSkeleton = showAsSkeleton,
        )
    }
}
