/*
 * Models the episode page as either Loading or Content, where Content holds the page data, an
 * optional share request and the bookmark flag.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastPageData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest

internal sealed interface PodcastEpisodePageState {
    data object Loading : PodcastEpisodePageState
    data class Content(
        val pageData: AmaliaPodcastPageData,
        val shareRequest: ShareRequest?,
        val isBookmarked: Boolean
    ) : PodcastEpisodePageState
}
