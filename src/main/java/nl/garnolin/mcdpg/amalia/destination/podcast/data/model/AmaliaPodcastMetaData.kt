package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

/**
 * A podcast page's tracking data: its navigation path and title.
 */
data class AmaliaPodcastMetaData(
    val pageNavPath: String,
    val title: String,
)
