package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero.PodcastHomeSamples

/**
 * Sample home pages for the previews: a hero with an episode list.
 */
internal class HomePagePreviewProvider : PreviewParameterProvider<List<PodcastHomeSection>> {
    override val values: Sequence<List<PodcastHomeSection>> = sequenceOf(
        listOf(PodcastHomeSamples.hero, PodcastHomeMockData.episodeList),
    )
}
