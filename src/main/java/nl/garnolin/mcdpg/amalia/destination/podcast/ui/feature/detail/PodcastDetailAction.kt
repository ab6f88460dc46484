/*
 * Lists the series page's user actions as a closed set, so a `when` over `PodcastDetailAction`
 * must handle every case; most carry the episode, hero or share info they act on, and
 * `PlayFirstEpisode` carries nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem

/**
 * What the user does on a series page.
 */
sealed class PodcastDetailAction {
    /**
     * Carries only the episode's id, unlike the actions below that carry the whole episode.
     */
    data class PlayEpisode(val id: String) : PodcastDetailAction()

    data object PlayFirstEpisode : PodcastDetailAction()

    data class ShowEpisodeDetails(val episode: PodcastEpisode) : PodcastDetailAction()

    data class ShowHeroInfo(val hero: DetailPageItem.Hero) : PodcastDetailAction()

    data class ToggleBookmark(val episode: PodcastEpisode) : PodcastDetailAction()

    data class ShareSerie(val shareInfo: DetailPageItem.ShareInfo) : PodcastDetailAction()

    data class ShareEpisode(val episode: PodcastEpisode) : PodcastDetailAction()
}
