/*
 * Pairs a hero item from the page data with the actions and description flag that the UI needs to
 * show it as featured content.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.model

import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.featured.PodcastHeroAction

internal sealed interface PodcastFeaturedData {
    data class Hero(
        val data: AmaliaPodcastHeroData,
        val actions: List<PodcastHeroAction>,
        val isDescriptionEnabled: Boolean = true,
    ) : PodcastFeaturedData
}
