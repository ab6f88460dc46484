package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

/**
 * A block of text on a podcast page.
 */
data class AmaliaPodcastParagraphData(
    val content: String,
) : AmaliaPodcastSectionComponent
