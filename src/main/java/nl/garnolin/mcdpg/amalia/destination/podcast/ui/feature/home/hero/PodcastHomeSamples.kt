/*
 * Supplies the hero section that `HomePagePreviewProvider` puts first on its sample page.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/**
 * Sample hero block for the previews.
 */
internal object PodcastHomeSamples {
    /**
     * Two copies of one series that differ only in id, so the hero has two items to show.
     */
    val hero = PodcastHomeSection.Hero(
        items = listOf(PodcastHomeMockData.heroSeries1, PodcastHomeMockData.heroSeries1.copy(id = "2")),
    )
}
