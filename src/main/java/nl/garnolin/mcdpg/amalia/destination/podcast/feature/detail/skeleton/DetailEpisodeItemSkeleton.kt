/*
 * Shows a placeholder episode row by handing EpisodeItem one fixed, all-empty DetailEpisode with
 * isSkeleton = true and a click handler that does nothing. A preview function wraps it in the
 * shared Preview container for tooling.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.EpisodeItem
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview

/**
 * One instance is shared by every call; its empty strings and false isCurrentlyPlaying only ever
 * reach EpisodeItem together with isSkeleton = true.
 */
private val skeletonData =
    DetailEpisode(
        title = "",
        titleDescription = "",
        date = "",
        feedbackDescription = "",
        podcastImageUrl = "",
        podcastVersion = "",
        isCurrentlyPlaying = false,
    )

@Composable
internal fun DetailEpisodeItemSkeleton(
    modifier: Modifier = Modifier,
) {
    EpisodeItem(
        item = skeletonData,
        onClick = {},
        modifier = modifier,
        isSkeleton = true,
    )
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
fun PreviewDetailEpisodeItemSkeleton() {
    Preview {
        DetailEpisodeItemSkeleton()
    }
}
