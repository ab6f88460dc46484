package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

/**
 * Optional parts of the podcast destination: bookmarking episodes and favouriting series.
 */
enum class AmaliaDestinationPodcastUiFeature : AmaliaModuleFeature {
    Bookmark,
    Favourites,
}
