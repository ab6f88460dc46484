/*
 * Feeds the CommonMockData episode and episodeActions into PodcastEpisodeControls, stretched to
 * full width, with an empty series-click handler.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData

/**
 * Editing CommonMockData's episode or episodeActions changes what this lambda renders.
 */
internal val podcastEpisodeControlsLambda1: @Composable () -> Unit = {
    val mockData = CommonMockData
    val episode = mockData.episode
    val actions = mockData.episodeActions
    PodcastEpisodeControls(
        episode = episode,
        onPodcastSeriesClicked = {},
        actions = actions,
        modifier = Modifier.fillMaxWidth()
    )
}
