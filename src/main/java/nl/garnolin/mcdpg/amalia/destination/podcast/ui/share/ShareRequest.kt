package nl.garnolin.mcdpg.amalia.destination.podcast.ui.share

/**
 * What the podcast destination shares: a page's url with its title and, when known, its image.
 */
data class ShareRequest(
    val url: String,
    val title: String,
    val imageUrl: String? = null,
)
