package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.Episode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastHighlight
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress

/**
 * Describes the structure of a home page section to map to the UI.
 */
sealed interface HomeSectionData {
    /**
     * Data for podcasts to show on a home section.
     *
     * @property items The list of podcasts.
     * @property title The title of the section.
     */
    data class PodcastAlbumSectionData(
        val title: String?,
        val items: List<PodcastAlbum>,
    ) : HomeSectionData

    /**
     * Data for episodes to show on a home section.
     *
     * @property items The list of episodes.
     * @property title The title of the section.
     */
    data class EpisodeSectionData(
        val title: String?,
        val items: List<Episode>,
    ) : HomeSectionData

    /**
     * Data for highlights to show on a home section.
     *
     * @property items The list of highlights.
     * @property title The title of the section.
     */
    data class PodcastHighlightSectionData(
        val title: String?,
        val items: List<PodcastHighlight>,
    ) : HomeSectionData

    /**
     * Data for items in progress to show on a home section.
     *
     * @property items The list of items in progress.
     * @property title The title of the section.
     */
    data class ContinueListeningSectionData(
        val title: String?,
        val items: List<HistoryItemInProgress>,
    ) : HomeSectionData
}
