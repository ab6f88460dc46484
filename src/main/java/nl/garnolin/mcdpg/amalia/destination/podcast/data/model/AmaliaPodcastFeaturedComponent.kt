package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

/**
 * A part of a podcast page's featured block.
 */
sealed interface AmaliaPodcastFeaturedComponent
