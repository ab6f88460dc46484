package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

/**
 * An episode's page with whether the user bookmarked the episode.
 */
data class AmaliaPodcastEpisodePage(
    val data: AmaliaPodcastPageData,
    val isBookmarked: Boolean,
)
