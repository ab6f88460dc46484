package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

/**
 * A podcast page: its featured block, its content sections, what sharing it shares and its
 * tracking data.
 */
data class AmaliaPodcastPageData(
    val featured: List<AmaliaPodcastFeaturedComponent>,
    val sections: List<AmaliaPodcastSectionComponent>,
    val shareInfo: AmaliaPodcastShareInfo?,
    val metaData: AmaliaPodcastMetaData?,
)
