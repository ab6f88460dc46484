/*
 * Builds the bookmark list for the podcast destination: a live stream from the bookmark provider
 * when bookmarking is enabled, or a single empty list when it is not. When enabled, collecting the
 * flow first triggers a provider load. Loading states are then dropped, each success becomes a
 * newest-first list, and a failure becomes an empty list.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState

internal class CreateBookmarksFlowUsecase(private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider) {
    operator fun invoke(isBookmarkingEnabled: Boolean): Flow<List<MCDPGPodcastBookmark>> = when (isBookmarkingEnabled) {
        true -> {
            // onSubscription runs loadBookmarks only after the collector is subscribed to the
            // shared flow, so states emitted by that load are not missed.
            podcastBookmarkProvider
                .bookmarksFlow
                .onSubscription { podcastBookmarkProvider.loadBookmarks() }
                .filterNot { bookmarkListState -> bookmarkListState is MCDPGPodcastBookmarkListState.Loading }
                .map { bookmarkListState ->
                    when (bookmarkListState) {
                        is MCDPGPodcastBookmarkListState.Success -> {
                            // Bookmarks with timestampAdded 5 and 9 come out as 9 then 5, so the
                            // most recently added one is first.
                            bookmarkListState
                                .value
                                .sortedByDescending { podcastBookmark -> podcastBookmark.timestampAdded }
                        }
                        is MCDPGPodcastBookmarkListState.Failure -> {
                            emptyList()
                        }
                        is MCDPGPodcastBookmarkListState.Loading -> {
                            // This branch cannot be reached because filterNot above drops every
                            // Loading state; it is there to keep the when exhaustive.
                            error("Should not happen")
                        }
                    }
                }
        }
        // Emits one empty list and completes, without calling the provider or loading anything.
        false -> flowOf(emptyList())
    }
}
