package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

/**
 * Started by the destination's router when it opens: tells whether the destination was opened in
 * this process, so a page view of a later opening can be told from the first.
 */
class PodcastDestinationTrackingPropertiesProvider {
    var isInitialised: Boolean = false
        private set

    fun onInit() {
        isInitialised = true
    }
}
