/*
 * Shows a placeholder detail header by passing an all-empty DetailHighlight to DetailHeader with
 * showAsSkeleton = true. The preview function wraps it in the shared Preview container so tooling
 * can render it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.header.DetailHeader
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview

/**
 * All fields are empty strings; this value reaches DetailHeader only together with showAsSkeleton
 * = true.
 */
private val skeletonData =
    DetailHighlight(
        title = "",
        description = "",
        pagerTitle = "",
        subscribersCount = "",
        podcastImageUrl = "",
    )

@Composable
internal fun DetailHeaderSkeleton() {
    // Unlike the episode placeholder, this takes no modifier, so callers cannot pad or size the
    // header placeholder.
    DetailHeader(
        detailHighlight = skeletonData,
        showAsSkeleton = true,
    )
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
fun PreviewDetailHeaderSkeleton() {
    Preview { DetailHeaderSkeleton() }
}
