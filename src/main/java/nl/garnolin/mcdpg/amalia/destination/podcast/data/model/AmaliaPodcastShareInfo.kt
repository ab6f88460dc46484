package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

/**
 * What sharing a podcast page shares.
 */
data class AmaliaPodcastShareInfo(
    val title: String,
    val url: String,
)
