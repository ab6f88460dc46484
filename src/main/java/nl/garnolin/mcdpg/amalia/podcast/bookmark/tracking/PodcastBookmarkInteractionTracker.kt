/*
 * Builds an interaction tracking event for each bookmark add or remove and hands it to
 * MCDPGTrackingDispatcher. Both public methods go through onEvent and differ only by event name.
 * Every event has content type "podcast" and list name BOOKMARK_LIST. The call-to-action fields
 * carry the event name's value and the origin's name.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.tracking

import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilder
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

/**
 * Reports each bookmark added or removed, with the episode and the place it was done from.
 */
public class PodcastBookmarkInteractionTracker(
    private val dispatcher: MCDPGTrackingDispatcher,
) {

    public fun onPodcastBookmarkAdded(podcastId: String, origin: MCDPGPodcastBookmarkActionOrigin): Unit =
        onEvent(BOOKMARK_ADDED, podcastId, origin)

    public fun onPodcastBookmarkRemoved(podcastId: String, origin: MCDPGPodcastBookmarkActionOrigin): Unit =
        onEvent(BOOKMARK_REMOVED, podcastId, origin)

    /**
     * A new builder per call, so no data carries over between events.
     */
    private fun onEvent(name: AmaliaInteractionTrackingEventName, podcastId: String, origin: MCDPGPodcastBookmarkActionOrigin) {
        val builder = AmaliaInteractionTrackingEventBuilder(name)
        builder.withContentId(podcastId)
        builder.withContentType(CONTENT_TYPE)
        builder.withListName(AmaliaInteractionTrackingEvent.ListType.Value.BOOKMARK_LIST)
        // For example, an add from an origin named X gives name "podcast_bookmark_added" and type
        // "X".
        builder.withCallToActionParameters(name = name.value, type = origin.name)
        dispatcher.dispatch(builder.build().toMCDPGTrackingEvent())
    }

    private companion object {
        const val CONTENT_TYPE = "podcast"
        /**
         * These strings are what reports show, so changing them splits the tracked data.
         */
        val BOOKMARK_ADDED = AmaliaInteractionTrackingEventName("podcast_bookmark_added")
        val BOOKMARK_REMOVED = AmaliaInteractionTrackingEventName("podcast_bookmark_removed")
    }
}
