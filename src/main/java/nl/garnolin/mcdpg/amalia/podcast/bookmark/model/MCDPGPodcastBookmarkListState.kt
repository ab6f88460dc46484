package nl.garnolin.mcdpg.amalia.podcast.bookmark.model

/**
 * The state of the bookmark list: loading, loaded, or failed to load.
 */
public sealed interface MCDPGPodcastBookmarkListState {
    public data object Loading : MCDPGPodcastBookmarkListState

    public data class Success(val value: List<MCDPGPodcastBookmark>) : MCDPGPodcastBookmarkListState

    public data class Failure(val e: Throwable) : MCDPGPodcastBookmarkListState
}
