/*
 * Closed set of actions the podcast episode page can emit. Because it is sealed, a `when` over
 * these actions can cover every case without an `else` branch.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest

internal sealed interface PodcastEpisodePageAction {
  data class Share(val request: ShareRequest) : PodcastEpisodePageAction
  data class ToggleBookmark(val isBookmarked: Boolean) : PodcastEpisodePageAction
  data object PlayEpisode : PodcastEpisodePageAction
  data class OpenPodcastSeries(val seriesId: String) : PodcastEpisodePageAction
  data object NavigateUp : PodcastEpisodePageAction
}
