/*
 * Collects the origin and parameters of one interaction event through with* calls and turns them
 * into an AmaliaInteractionTrackingEvent with build. Every with* call writes fixed keys into one
 * shared HashMap, so a later call that uses the same key replaces the earlier value. Origin stays
 * Undefined unless withDefaultParameters runs. That method is the only one that returns the
 * builder for chaining, while the others return Unit. The with* calls may run in any order, but
 * build should come last because the event keeps using the builder's map.
 */
package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.interaction.data.AmaliaPushNotificationTrackingRequest

class AmaliaInteractionTrackingEventBuilder(private val name: AmaliaInteractionTrackingEventName) {
    /**
     * build uses Undefined when withDefaultParameters was never called.
     */
    private var origin: AmaliaTrackingEventOrigin = AmaliaTrackingEventOrigin.Undefined
    private val parameters: HashMap<String, String> = HashMap()

    /**
     * Passes the builder's own map rather than a copy, so with* calls made after build also change
     * the returned event's parameters.
     */
    fun build(): AmaliaInteractionTrackingEvent {
        return AmaliaInteractionTrackingEvent(name, origin, parameters)
    }

    fun withCallToActionParameters(
        name: String,
        type: String,
    ) {
        parameters[AmaliaInteractionTrackingEvent.CallToAction.Parameter.NAME] = name
        parameters[AmaliaInteractionTrackingEvent.CallToAction.Parameter.TYPE] = type
    }

    fun withCarListClickParameters(
        listId: String,
        episodeId: String,
        position: Int,
        maxItems: Int,
    ) {
        // Converts the zero-based index to one-based, so position 0 is sent as "1" and position 4
        // as "5". maxItems is sent unchanged.
        val friendlyPosition = position + 1
        parameters[AmaliaInteractionTrackingEvent.Car.Parameter.EPISODE_ID] = episodeId
        parameters[AmaliaInteractionTrackingEvent.Car.Parameter.POSITION] = friendlyPosition.toString()
        parameters[AmaliaInteractionTrackingEvent.Car.Parameter.TOTAL_NUMBER_OF_ITEMS] = maxItems.toString()
        parameters[AmaliaInteractionTrackingEvent.Car.Parameter.LIST_ID] = listId
    }

    fun withCarViewParameters(
        path: String,
        title: String,
    ) {
        parameters[AmaliaInteractionTrackingEvent.Car.Parameter.PATH] = path
        parameters[AmaliaInteractionTrackingEvent.Car.Parameter.TITLE] = title
    }

    fun withCarVoiceSearchParameters(query: String) {
        parameters[AmaliaInteractionTrackingEvent.Car.Parameter.QUERY] = query
    }

    fun withContentId(contentId: String) {
        parameters[AmaliaInteractionTrackingEvent.Content.Parameter.CONTENT_ID] = contentId
    }

    fun withContentType(contentType: String) {
        parameters[AmaliaInteractionTrackingEvent.Content.Parameter.CONTENT_TYPE] = contentType
    }

    /**
     * Sets the origin and returns this, so it can start a chain such as
     * withDefaultParameters(...).build().
     */
    fun withDefaultParameters(
        origin: AmaliaTrackingEventOrigin,
        screenName: String?,
        isTablet: Boolean,
        scene: String,
    ): AmaliaInteractionTrackingEventBuilder {
        this.origin = origin
        // A null screen name writes nothing, leaving any existing screen_name entry as it was
        // instead of clearing it.
        screenName?.also {
            parameters[AmaliaInteractionTrackingEvent.Default.Parameter.SCREEN_NAME] = it
        }
        // Booleans are stored as "true" or "false" because every parameter value is a string.
        parameters[AmaliaInteractionTrackingEvent.Default.Parameter.IS_TABLET] = isTablet.toString()
        parameters[AmaliaInteractionTrackingEvent.Default.Parameter.PLAYER_SCENE] = scene

        return this
    }

    fun withGameDetailParameters(gameId: String) {
        parameters[AmaliaInteractionTrackingEvent.GameDestination.Parameter.GAME_ID] = gameId
    }

    fun withListName(value: String) {
        parameters[AmaliaInteractionTrackingEvent.ListType.Parameter.LIST_NAME] = value
    }

    /**
     * In the full page variant, the three-argument overload below sets the same type, category and
     * screen name but leaves navpath and world identifier unset.
     */
    fun withPageParameters(
        pageType: String,
        pageNavpath: String,
        pageCategory: String,
        pageScreenName: String,
        pageWorldIdentifier: String,
    ) {
        withPageType(pageType)
        parameters[AmaliaInteractionTrackingEvent.Page.Parameter.PAGE_NAVPATH] = pageNavpath
        parameters[AmaliaInteractionTrackingEvent.Page.Parameter.PAGE_CATEGORY] = pageCategory
        parameters[AmaliaInteractionTrackingEvent.Page.Parameter.PAGE_SCREEN_NAME] = pageScreenName
        parameters[AmaliaInteractionTrackingEvent.Page.Parameter.PAGE_WORLD_IDENTIFIER] = pageWorldIdentifier
    }

    fun withPageType(type: String) {
        parameters[AmaliaInteractionTrackingEvent.Page.Parameter.PAGE_TYPE] = type
    }

    fun withPodcastDestinationParameters(
        path: String,
        title: String,
    ) {
        // Writes the same path and title keys as withCarViewParameters, so calling both keeps only
        // the later values.
        parameters[AmaliaInteractionTrackingEvent.PodcastDestination.Parameter.PATH] = path
        parameters[AmaliaInteractionTrackingEvent.PodcastDestination.Parameter.TITLE] = title
    }

    fun withPushChangedParameters(
        urn: String,
        isSubscribed: Boolean,
    ) {
        parameters[AmaliaInteractionTrackingEvent.Push.Parameter.URN] = urn
        parameters[AmaliaInteractionTrackingEvent.Push.Parameter.SUBSCRIBED] = isSubscribed.toString()
    }

    fun withPushParameters(request: AmaliaPushNotificationTrackingRequest) {
        // The type key is shared with Share and Teaser, so whichever of these methods runs last
        // decides its value.
        parameters[AmaliaInteractionTrackingEvent.Push.Parameter.TYPE] = AmaliaInteractionTrackingEvent.Push.Value.ENTERTAINMENT
        parameters[AmaliaInteractionTrackingEvent.Push.Parameter.NOTIFICATION_ID] = request.notificationId
        parameters[AmaliaInteractionTrackingEvent.Push.Parameter.CHANNEL] = request.channel
        parameters[AmaliaInteractionTrackingEvent.Push.Parameter.TOPIC] = request.topic
        parameters[AmaliaInteractionTrackingEvent.Push.Parameter.TITLE] = request.title
        parameters[AmaliaInteractionTrackingEvent.Push.Parameter.BODY] = request.body
        parameters[AmaliaInteractionTrackingEvent.Push.Parameter.URL] = request.url
    }

    fun withQualityParameters(
        contentId: String,
        quality: String,
    ) {
        // Delegates to withContentId so the content id key matches the one that teasers and shares
        // write.
        withContentId(contentId)
        parameters[AmaliaInteractionTrackingEvent.Quality.Parameter.QUALITY] = quality
    }

    fun withRecommendationId(recoId: String) {
        parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.RECO_ID] = recoId
    }

    fun withShareParameters(
        contentId: String,
        type: String = AmaliaInteractionTrackingEvent.Teaser.Value.TYPE_PLAYER,
    ) {
        withContentId(contentId)
        parameters[AmaliaInteractionTrackingEvent.Share.Parameter.TYPE] = type
    }

    fun withTeaserParameters(
        contentId: String,
        list: String,
        positionItemInList: Int,
        positionListInPage: Int? = null,
        callToAction: String? = null,
        type: String = AmaliaInteractionTrackingEvent.Teaser.Value.TYPE_PLAYER,
    ) {
        withContentId(contentId)
        // positionItemInList is stored as given, without the +1 applied to car list positions, so
        // 0 is sent as "0".
        parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.POSITION_ITEM_IN_LIST] = positionItemInList.toString()
        parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.LIST] = list
        parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.TYPE] = type
        // These optional fields are added only when non-null, and passing null leaves any earlier
        // value for these keys in place.
        positionListInPage?.also {
            parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.POSITION_LIST_IN_PAGE] = it.toString()
        }
        callToAction?.also {
            parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.CALL_TO_ACTION] = it
        }
    }

    /**
     * In this short overload, navpath and world identifier keep whatever an earlier call wrote, or
     * stay absent.
     */
    fun withPageParameters(
        pageType: String,
        pageCategory: String,
        pageScreenName: String,
    ) {
        withPageType(pageType)
        parameters[AmaliaInteractionTrackingEvent.Page.Parameter.PAGE_CATEGORY] = pageCategory
        parameters[AmaliaInteractionTrackingEvent.Page.Parameter.PAGE_SCREEN_NAME] = pageScreenName
    }
}
