/*
 * Turns games-destination UI events into tracking events and hands them to the dispatcher. Each
 * public method gets a builder from the factory with the GamesDestination origin and the
 * "games_destination" usage id. It adds parameters for that event, builds the event and passes it
 * to dispatch. The screen-info methods share a private helper that sets the ScreenInfo event name
 * and the page parameters. The class keeps no state beyond its two constructor dependencies, so
 * its methods can be called in any order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilder
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName

/**
 * Games destination interaction tracking, used for sending [AmaliaInteractionTrackingEvent]s.
 *
 * @property dispatcher the [MCDPGTrackingDispatcher] that handles dispatching of the events
 * @property trackingEventBuilderFactory factory for creating [AmaliaInteractionTrackingEventBuilder] instances,
 * used for building custom [AmaliaInteractionTrackingEvent]s
 */
internal class GamesDestinationInteractionTracking(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory
) {
    /**
     * Shared starting point for every screen-info event. It fixes origin, event name and usage id,
     * and callers may add more parameters before calling build.
     */
    private fun createDefaultScreenInfoEventBuilder(
        pageType: String,
        pageCategory: String,
        pageScreenName: String
    ): AmaliaInteractionTrackingEventBuilder = trackingEventBuilderFactory.create(
        origin = AmaliaTrackingEventOrigin.GamesDestination,
        eventName = GamesDestinationTrackingEventNames.ScreenInfo,
        usageId = "games_destination"
    ).apply {
        // Page parameters are set on every screen-info builder, so each screen-info event carries
        // page type, category and screen name.
        withPageParameters(
            pageType = pageType,
            pageCategory = pageCategory,
            pageScreenName = pageScreenName
        )
    }

    /**
     * Single exit for every event in this class: it converts the event to the MCDPG tracking form
     * that the dispatcher accepts.
     */
    private fun dispatch(event: AmaliaInteractionTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    /**
     * Builds exactly the same event as onScreenInfo, with only the page parameters added.
     */
    fun onBundleScreenInfo(
        pageType: String,
        pageCategory: String,
        pageScreenName: String
    ) {
        val event = createDefaultScreenInfoEventBuilder(
            pageType = pageType,
            pageCategory = pageCategory,
            pageScreenName = pageScreenName
        ).build()
        dispatch(event)
    }

    /**
     * Same as a plain screen-info event, plus the game id added on top of the page parameters.
     */
    fun onGameDetailScreenInfo(
        pageType: String,
        pageCategory: String,
        pageScreenName: String,
        gameId: String
    ) {
        val event = createDefaultScreenInfoEventBuilder(
            pageType = pageType,
            pageCategory = pageCategory,
            pageScreenName = pageScreenName
        ).apply {
            // Applied after the page parameters from the helper, so both sets end up on the same
            // event.
            withGameDetailParameters(
                gameId = gameId
            )
        }.build()
        dispatch(event)
    }

    /**
     * Track a custom interaction event.
     *
     * @param eventName the custom name of the event
     */
    fun onInteractionEvent(eventName: AmaliaTrackingEventName) {
        // No parameters are added, so the event carries only origin, the given name and the usage
        // id.
        val event = trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.GamesDestination,
            eventName = eventName,
            usageId = "games_destination"
        ).build()
        dispatch(event)
    }

    /**
     * Track a push subscription change interaction event.
     *
     * @param gameUrn the urn of the game
     * @param isSubscribed whether it is subscribed
     */
    fun onPushSubscriptionChange(
        gameUrn: String,
        isSubscribed: Boolean
    ) {
        val event = trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.GamesDestination,
            eventName = GamesDestinationTrackingEventNames.PushSubscriptionChange,
            usageId = "games_destination"
        ).apply {
            // The game urn is passed as the urn parameter.
            withPushChangedParameters(
                urn = gameUrn,
                isSubscribed = isSubscribed
            )
        }.build()
        dispatch(event)
    }

    /**
     * The home reducers call this with enum string values, for example "overview", "Game" and
     * "game-today-overview" for the today screen.
     */
    fun onScreenInfo(
        pageType: String,
        pageCategory: String,
        pageScreenName: String,
    ) {
        val event = createDefaultScreenInfoEventBuilder(
            pageType = pageType,
            pageCategory = pageCategory,
            pageScreenName = pageScreenName
        ).build()
        dispatch(event)
    }

    fun onTeaserClick(
        positionItemInList: Int,
        list: String,
        type: String,
        contentId: String,
        positionListInPage: Int? = null
    ) {
        // Uses the TeaserClick name for every teaser, whatever its type; the type argument tells
        // game and news teasers apart.
        val event = trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.GamesDestination,
            eventName = GamesDestinationTrackingEventNames.TeaserClick,
            usageId = "games_destination"
        ).apply {
            // positionListInPage defaults to null and is forwarded as null when the caller leaves
            // it out.
            withTeaserParameters(
                contentId = contentId,
                list = list,
                positionItemInList = positionItemInList,
                positionListInPage = positionListInPage,
                type = type
            )
        }.build()
        dispatch(event)
    }
}
