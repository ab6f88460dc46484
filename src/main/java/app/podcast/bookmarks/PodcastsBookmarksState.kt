/*
 * Immutable screen snapshot: whether login is required, plus the provider's list state, which
 * defaults to null.
 */
package app.podcast.bookmarks

import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState

data class PodcastsBookmarksState(
    val isLoginRequired: Boolean = false,
    val bookmarkState: MCDPGPodcastBookmarkListState? = null,
)
