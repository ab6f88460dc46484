/*
 * Shows PodcastEpisodeTile with the episode from PodcastHomeMockData and the actions from
 * CommonMockData, so the two inputs come from separate objects; both click callbacks are empty.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

internal val podcastEpisodeTileLambda1: @Composable () -> Unit = {
    PodcastEpisodeTile(
        episode = PodcastHomeMockData.episode,
        onEpisodeTitleClicked = {},
        onPlaylistIconClicked = {},
        actions = CommonMockData.episodeActions,
    )
}
