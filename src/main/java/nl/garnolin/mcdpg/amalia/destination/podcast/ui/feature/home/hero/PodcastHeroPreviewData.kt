package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHeroSeries
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/**
 * The sample series of the hero previews.
 */
internal fun previewPodcastSeriesData(): PodcastHeroSeries = PodcastHomeMockData.heroSeries1
