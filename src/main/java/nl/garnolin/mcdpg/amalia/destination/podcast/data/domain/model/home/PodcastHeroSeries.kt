package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

/**
 * A series in the home page's hero block: its name, description, cover and background image.
 */
data class PodcastHeroSeries(
    val id: String,
    val name: String,
    val description: String,
    val podcastImageUrl: String,
    val backgroundImageUrl: String,
)
