/*
 * Lists the home page's user actions as a closed set for the page's handler; the click and play
 * cases carry the tapped item with its index, and the others carry the episode, series id or info
 * they act on, or nothing for back and bookmarks.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo

/**
 * What the user does on the podcast home page; the indexes are positions within a section.
 */
sealed class PodcastHomeAction {
    data object BackPressed : PodcastHomeAction()

    data object OpenBookmarks : PodcastHomeAction()

    data class AlbumClick(val album: PodcastAlbum, val index: Int) : PodcastHomeAction()

    data class HighlightClick(val highlight: PodcastHighlight, val index: Int) : PodcastHomeAction()

    /**
     * Here `index` comes before the episode, unlike in `AlbumClick` and `HighlightClick`, so
     * positional construction must follow this order.
     */
    data class EpisodeClick(val index: Int, val episode: PodcastEpisode) : PodcastHomeAction()

    /**
     * queuedEpisodes are the episodes after the played one in its section.
     */
    data class EpisodePlay(
        val episode: PodcastEpisode,
        val queuedEpisodes: List<PodcastEpisode>,
        val index: Int,
    ) : PodcastHomeAction()

    /**
     * Carries only the series id; `OpenSeriesDescription` carries the info to show instead.
     */
    data class OpenSeries(val seriesId: String) : PodcastHomeAction()

    data class OpenSeriesDescription(val podcastInfo: PodcastInfo) : PodcastHomeAction()

    data class ResetEpisodeProgress(val episode: PodcastEpisode) : PodcastHomeAction()

    data class ToggleEpisodeBookmark(val episode: PodcastEpisode) : PodcastHomeAction()

    data class ShareEpisode(val episode: PodcastEpisode) : PodcastHomeAction()
}
