package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

/**
 * What the info sheet shows about a series: its title, full description and artwork.
 */
data class PodcastInfo(
    val title: String,
    val description: String,
    val imageUrl: String,
)
