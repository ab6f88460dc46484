/*
 * Passes bookmark add and remove requests for an episode to the bookmark provider, tagging each
 * with the PodcastDestination origin.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider

internal class BookmarkToggleUsecase(private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider) {
    suspend fun addBookmark(episodeId: String) {
        // The episode id goes into the provider's podcastId parameter, and removeBookmark does the
        // same, so both calls must receive the same id.
        podcastBookmarkProvider.addId(
            podcastId = episodeId,
            origin = MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.PodcastDestination
        )
    }

    suspend fun removeBookmark(episodeId: String) {
        podcastBookmarkProvider.remove(
            podcastId = episodeId,
            origin = MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.PodcastDestination
        )
    }
}
