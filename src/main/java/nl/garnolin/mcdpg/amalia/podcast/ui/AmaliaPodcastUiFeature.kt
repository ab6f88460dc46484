package nl.garnolin.mcdpg.amalia.podcast.ui

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

/**
 * Bookmark shows the "listen later" toggle on the podcast embeds.
 */
enum class AmaliaPodcastUiFeature : AmaliaModuleFeature {
    Bookmark,
}
