package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData

/**
 * A tap on a podcast page's hero: its button or its description.
 */
sealed class PodcastDestinationAction {
    data class HeroButtonClick(val data: AmaliaPodcastHeroData) : PodcastDestinationAction()

    data class HeroDescriptionClick(val data: AmaliaPodcastHeroData) : PodcastDestinationAction()
}
