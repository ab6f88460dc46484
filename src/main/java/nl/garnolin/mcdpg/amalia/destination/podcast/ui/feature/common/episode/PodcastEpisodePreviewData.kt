/*
 * Re-exports mock episodes and actions from CommonMockData so the episode previews share one data
 * set.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData

/**
 * Sample episodes and actions for the episode previews.
 */
internal val EPISODE_MOCK: PodcastEpisode = CommonMockData.episode

internal val PodcastEpisodeDefaultActions: List<PodcastEpisodeAction> = CommonMockData.episodeActions

internal object PodcastEpisodeProvider {
    /**
     * Two episodes: the default mock, and a detail episode whose startTimeStamp is null, which
     * previews an episode without a saved position.
     */
    val episodes: List<PodcastEpisode> = listOf(
        CommonMockData.episode,
        CommonMockData.createMockDetailEpisode(id = 2).copy(startTimeStamp = null),
    )

    /**
     * The same action list as PodcastEpisodeDefaultActions.
     */
    val actions: List<PodcastEpisodeAction> = CommonMockData.episodeActions
}
