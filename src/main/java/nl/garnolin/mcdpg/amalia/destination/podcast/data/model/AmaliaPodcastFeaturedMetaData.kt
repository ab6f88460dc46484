package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

/**
 * Page data in the featured block that is not shown.
 */
class AmaliaPodcastFeaturedMetaData : AmaliaPodcastFeaturedComponent
