package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest

/**
 * What the home page's view model asks its page to do: navigate, play or share.
 */
sealed class PodcastHomeEvent {
    data object NavigateBack : PodcastHomeEvent()

    data object OpenBookmarks : PodcastHomeEvent()

    data class PlayPodcastEpisode(val episodeId: String, val queuedIds: List<String>) : PodcastHomeEvent()

    data class OpenEpisode(val episodeId: String) : PodcastHomeEvent()

    data class OpenSeries(val seriesId: String) : PodcastHomeEvent()

    data class ShareEpisode(val request: ShareRequest) : PodcastHomeEvent()
}
