/*
 * Adapts the podcast detail screen's actions to the shared reducer. It fills in the fixed page
 * path pattern and the call to action name and type, and passes other arguments through unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

internal class PodcastDestinationInteractionTrackingReducerDetail(
    private val tracking: PodcastDestinationInteractionTrackingReducer
) {

    fun onPageLoad(podcastId: String, podcastTitle: String) {
        // Only the first "*" is replaced. For example, podcastId "abc" gives the path
        // "/podcasts/abc".
        tracking.onPageLoad(
            path = "/podcasts/*".replaceFirstWildcard(podcastId),
            title = podcastTitle,
        )
    }

    fun onBookmarkChanged(contentId: String, added: Boolean) {
        tracking.onBookmarkChanged(
            contentId = contentId,
            added = added,
        )
    }

    fun onPlayFirstEpisodeClick(contentId: String) {
        // Playing the first episode is reported as a "luisteren" call to action of type button,
        // not as a teaser click.
        tracking.onCallToActionClick(
            name = "luisteren",
            type = "button",
            contentId = contentId,
        )
    }

    fun onTextExpand(contentId: String) {
        tracking.onTextExpand(
            contentId = contentId
        )
    }

    private fun String.replaceFirstWildcard(replacement: String): String {
        return replaceFirst("*", replacement)
    }
}
