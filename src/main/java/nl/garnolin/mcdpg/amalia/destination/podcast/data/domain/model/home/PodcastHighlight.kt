package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

/**
 * A highlighted podcast series: its name, cover and a short description.
 */
data class PodcastHighlight(
    val id: String = "",
    val name: String,
    val imageUrl: String,
    val description: String,
)
