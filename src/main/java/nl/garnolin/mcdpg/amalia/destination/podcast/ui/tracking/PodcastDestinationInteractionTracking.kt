/*
 * Turns podcast destination user actions into interaction tracking events and sends them to the
 * dispatcher. Each public method gets a builder from createDefaultEventBuilder, applies its own
 * parameters inside apply, then calls build and the private dispatch extension. That extension
 * converts the built event with toMCDPGTrackingEvent before handing it on. The class keeps no
 * state beyond its two constructor dependencies, so the methods can be called in any order and
 * each call sends exactly one event.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilder
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

internal class PodcastDestinationInteractionTracking(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
) {

    fun onScreenInfo(
        path: String,
        title: String,
    ) {
        createDefaultEventBuilder(PodcastDestinationTrackingEventNames.screenInfo)
            .apply {
                withPodcastDestinationParameters(
                    path = path,
                    title = title
                )
            }.build()
            .dispatch()
    }

    fun onBookmarkChanged(
        contentId: String,
        added: Boolean
    ) {
        // Adding and removing use the same content type and list name. Only the event name depends
        // on added.
        val eventName = if (added) {
            PodcastDestinationTrackingEventNames.addToList
        } else {
            PodcastDestinationTrackingEventNames.removeFromList
        }

        createDefaultEventBuilder(eventName)
            .apply {
                withContentId(contentId)
                // Bookmarks are tagged as single audio items in the "mijn lijst" list. Favourites
                // below use the series content type and the "favourites" list instead.
                withContentType("audio-item")
                withListName("mijn lijst")
            }.build()
            .dispatch()
    }

    fun onFavouritesChanged(
        contentId: String,
        added: Boolean
    ) {
        val eventName = if (added) {
            PodcastDestinationTrackingEventNames.addToList
        } else {
            PodcastDestinationTrackingEventNames.removeFromList
        }

        createDefaultEventBuilder(eventName)
            .apply {
                withContentId(contentId)
                withContentType("audio-series")
                withListName("favourites")
            }.build()
            .dispatch()
    }

    fun onCallToActionClick(
        name: String,
        type: String,
        contentId: String
    ) {
        createDefaultEventBuilder(PodcastDestinationTrackingEventNames.callToActionClick)
            .apply {
                withCallToActionParameters(
                    name = name,
                    type = type
                )
                withContentId(contentId)
            }.build()
            .dispatch()
    }

    fun onTextExpand(contentId: String) {
        createDefaultEventBuilder(PodcastDestinationTrackingEventNames.expandText)
            .apply { withContentId(contentId) }
            .build()
            .dispatch()
    }

    fun onTeaserClicked(
        contentId: String,
        indexItemInList: Int,
        indexListInPage: Int,
        type: String,
        list: String,
        callToAction: String?
    ) {
        createDefaultEventBuilder(PodcastDestinationTrackingEventNames.teaserClicked)
            .apply {
                // Callers pass zero-based indices and positions are sent one-based. For example,
                // the third item in the first section gives positionItemInList 3 and
                // positionListInPage 1. callToAction is passed through even when it is null.
                withTeaserParameters(
                    contentId = contentId,
                    list = list,
                    positionItemInList = indexItemInList + 1,
                    positionListInPage = indexListInPage + 1,
                    callToAction = callToAction,
                    type = type
                )
            }.build()
            .dispatch()
    }

    fun onContinueListeningRemove(contentId: String) {
        // Removal from continue listening always uses removeFromList. No matching add event is
        // sent from this class.
        createDefaultEventBuilder(PodcastDestinationTrackingEventNames.removeFromList)
            .apply {
                withContentId(contentId)
                withContentType("audio-item")
                withListName("luister verder")
            }.build()
            .dispatch()
    }

    /**
     * All events share the PodcastDestination origin and the "podcast_destination" usage id. Only
     * the event name changes between calls, and the plain string is wrapped in
     * AmaliaTrackingEventName here.
     */
    private fun createDefaultEventBuilder(trackEventName: String): AmaliaInteractionTrackingEventBuilder {
        return trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.PodcastDestination,
            eventName = AmaliaTrackingEventName(trackEventName),
            usageId = "podcast_destination"
        )
    }

    /**
     * Called as the last step of every chain, so no event reaches the dispatcher without first
     * being converted.
     */
    private fun AmaliaInteractionTrackingEvent.dispatch() {
        dispatcher.dispatch(event = this.toMCDPGTrackingEvent())
    }
}
