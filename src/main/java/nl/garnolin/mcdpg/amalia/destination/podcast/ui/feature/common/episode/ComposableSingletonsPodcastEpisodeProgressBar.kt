package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/**
 * Preview for [PodcastEpisodeProgressBar].
 *
 */
internal val podcastEpisodeProgressBarLambda1: @Composable () -> Unit = {
    PodcastEpisodeProgressBar(episode = PodcastHomeMockData.episode)
}
