package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

/**
 * A part of a podcast page's content below its featured block.
 */
sealed interface AmaliaPodcastSectionComponent
