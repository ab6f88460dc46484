/*
 * Sends the tracking events for resolving one video. Its tracking key is made from the video's id
 * and the video playback type. The Factory builds one reducer per call, onInitPlayer sends the
 * init event, and onFailure sends the resolve error event with the mapped exception's message.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.tracking

import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider

/**
 * Tracks the resolving of a video before it plays: the player's start and a failure to resolve.
 */
class AmaliaVideoPlayerModernResolverTrackingReducer(
    private val trackingKey: String,
    private val trackingDispatcher: MCDPGTrackingDispatcher,
    private val exceptionMapper: AmaliaNetworkExceptionMapper,
) {
    /**
     * Every event carries the tracking key; a caller parameter with the same key would replace it.
     */
    private fun dispatch(eventName: String, parameters: Map<String, String> = emptyMap()) {
        val event = AmaliaPlayerTrackingEvent(
            name = AmaliaTrackingEventName(eventName),
            origin = AmaliaTrackingEventOrigin.VideoPlayer,
            parameters = mapOf(KEY_TRACKING_KEY to trackingKey) + parameters,
        )
        trackingDispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    /**
     * Passes no parameters, so the event carries only the tracking key.
     */
    fun onInitPlayer() = dispatch(EVENT_INIT)

    /**
     * The throwable is first mapped as a video network failure. The error value is the mapped
     * message, or the exception's class simple name when the message is null, so the parameter
     * always has a value.
     */
    fun onFailure(throwable: Throwable) {
        val exception = exceptionMapper.toAmaliaException(throwable, AmaliaNetworkExceptionMapper.Type.Video)
        dispatch(EVENT_ERROR, mapOf(KEY_ERROR to (exception.message ?: exception::class.java.simpleName)))
    }

    class Factory(
        private val trackingDispatcher: MCDPGTrackingDispatcher,
        private val playerSceneProvider: AmaliaPlayerTrackingSceneProvider,
        private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory,
        private val exceptionMapper: AmaliaNetworkExceptionMapper,
    ) {
        /**
         * Each call builds a new reducer. The same id always gives the same key, because the key
         * is the playback type's class name, a colon and the id.
         */
        fun create(mcId: String) =
            AmaliaVideoPlayerModernResolverTrackingReducer(trackingKeyFactory.create(mcId, PlaybackType.Video), trackingDispatcher, exceptionMapper)
    }

    private companion object {
        const val EVENT_INIT = "player_init"
        const val EVENT_ERROR = "player_resolve_error"
        const val KEY_TRACKING_KEY = "trackingKey"
        const val KEY_ERROR = "error"
    }
}
