package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode

/**
 * An item of a series page: the series' hero, one of its episodes, or what sharing the series
 * shares.
 */
sealed class DetailPageItem {
    /**
     * podcastId is the hero's own content id; recordId is the id of the series that the page
     * shows.
     */
    data class Hero(
        val podcastId: String?,
        val recordId: String,
        val title: String,
        val description: String,
        val imageUrl: String,
        val backgroundImageUrl: String,
        val callToActionText: String,
        val contentCount: Int?,
    ) : DetailPageItem() {
        val seriesId: String
            get() = recordId
    }

    data class Episode(
        val episodeData: PodcastEpisode,
    ) : DetailPageItem()

    data class ShareInfo(
        val title: String,
        val url: String,
    ) : DetailPageItem()
}
