/*
 * Adapts home page events to the shared tracking reducer, adding the home page's path, title and
 * play call to action so that callers pass only ids, positions and section titles.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

/**
 * The home page's interaction events: its page view, bookmarks, removing an episode from continue
 * listening, and taps on episodes, series and highlights with their positions on the page.
 */
internal class PodcastDestinationInteractionTrackingReducerHome(
    private val tracking: PodcastDestinationInteractionTrackingReducer,
) {
    fun onPageLoad() {
        tracking.onPageLoad(path = PAGE_PATH, title = PAGE_TITLE)
    }

    fun onBookmarkChanged(contentId: String, added: Boolean) {
        tracking.onBookmarkChanged(contentId = contentId, added = added)
    }

    fun onContinueListeningItemRemove(contentId: String) {
        tracking.onContinueListeningItemRemove(contentId)
    }

    /**
     * Play and click differ in the call to action, which only play passes; the arguments go by
     * position, so id, `itemIndex`, `sectionIndex` and `sectionTitle` must stay in the reducer's
     * parameter order.
     */
    fun onEpisodePlay(id: String, itemIndex: Int, sectionIndex: Int, sectionTitle: String?) {
        tracking.trackEpisodePlay(id, itemIndex, sectionIndex, sectionTitle, callToAction = CALL_TO_ACTION_PLAY)
    }

    fun onEpisodeClick(id: String, itemIndex: Int, sectionIndex: Int, sectionTitle: String?) {
        tracking.trackEpisodeClick(id, itemIndex, sectionIndex, sectionTitle)
    }

    fun onPodcastAlbumClick(id: String, itemIndex: Int, sectionIndex: Int, sectionTitle: String?) {
        tracking.onPodcastAlbumClick(id, itemIndex, sectionIndex, sectionTitle)
    }

    fun onPodcastHighlightClick(id: String, itemIndex: Int, sectionIndex: Int, sectionTitle: String?) {
        tracking.onPodcastHighlightClick(id, itemIndex, sectionIndex, sectionTitle)
    }

    /**
     * Private, so the home page's path, title and call-to-action strings are set only here.
     */
    private companion object {
        const val PAGE_PATH = "/podcasts"
        const val PAGE_TITLE = "podcasts"
        const val CALL_TO_ACTION_PLAY = "luisteren"
    }
}
