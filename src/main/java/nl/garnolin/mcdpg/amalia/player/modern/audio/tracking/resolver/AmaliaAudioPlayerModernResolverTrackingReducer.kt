/*
 * Dispatches resolver tracking events for one tracking key: an init event and a resolve error
 * event. Each event's parameters are the tracking key, then any intent parameters given at
 * creation, then the call's own. The factory builds the key from an id and a playback type. Its
 * variants differ only in whether the intent's session, starting method and playback mode are
 * added.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.player.AmaliaAudioPlayerModernPlayerTrackingReducer.Companion.toTrackingValue
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider

/**
 * Tracks the resolving of an audio item before it plays: the player's start and a failure to
 * resolve the item.
 */
class AmaliaAudioPlayerModernResolverTrackingReducer(
    private val trackingKey: String,
    private val trackingDispatcher: MCDPGTrackingDispatcher,
    private val intentParameters: Map<String, String> = emptyMap(),
) {
    /**
     * On a duplicate key the later map wins, in this order: the call's parameters, then the intent
     * parameters, then the tracking key.
     */
    private fun dispatch(eventName: String, parameters: Map<String, String> = emptyMap()) {
        val event = AmaliaPlayerTrackingEvent(
            name = AmaliaTrackingEventName(eventName),
            origin = AmaliaTrackingEventOrigin.AudioPlayer,
            parameters = mapOf(KEY_TRACKING_KEY to trackingKey) + intentParameters + parameters,
        )
        trackingDispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    /**
     * Sends only the tracking key and any intent parameters.
     */
    fun onInitPlayer() = dispatch(EVENT_INIT)

    fun onAmaliaException(exception: AmaliaException) =
        dispatch(EVENT_ERROR, mapOf(KEY_ERROR to (exception.message ?: exception::class.java.simpleName)))

    class Factory(
        private val trackingDispatcher: MCDPGTrackingDispatcher,
        private val playerSceneProvider: AmaliaPlayerTrackingSceneProvider,
        private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory,
    ) {
        // Leaves intentParameters at its empty default, so its events carry only the tracking key
        // and their own parameters.
        fun create(mcId: String, playbackType: PlaybackType.Audio) =
            AmaliaAudioPlayerModernResolverTrackingReducer(trackingKeyFactory.create(mcId, playbackType), trackingDispatcher)

        /**
         * For an item started by an intent: its events also carry the session, starting method and
         * playback mode of that intent.
         */
        fun create(id: String, intentTrackingParameters: AmaliaAudioTrackingParameters, playbackType: PlaybackType.Audio) =
            AmaliaAudioPlayerModernResolverTrackingReducer(
                trackingKey = trackingKeyFactory.create(id, playbackType),
                trackingDispatcher = trackingDispatcher,
                intentParameters = mapOf(
                    KEY_SESSION_ID to intentTrackingParameters.sessionId,
                    KEY_STARTING_METHOD to intentTrackingParameters.startingMethod.toTrackingValue(),
                    KEY_PLAYBACK_MODE to intentTrackingParameters.playerPlaybackMode.name,
                ),
            )

        /**
         * For an item that needs no resolving (radio): its own id, kind and tracking parameters.
         */
        fun createForPlayable(playable: AmaliaAudioPlayable) =
            create(playable.mediaId, playable.trackingParameters, playable.type)
    }

    /**
     * Names used by resolver events; this KEY_STARTING_METHOD is defined separately from the one
     * the player tracking reducer imports.
     */
    private companion object {
        const val EVENT_INIT = "player_init"
        const val EVENT_ERROR = "player_resolve_error"
        const val KEY_TRACKING_KEY = "trackingKey"
        const val KEY_ERROR = "error"
        const val KEY_SESSION_ID = "sessionId"
        const val KEY_STARTING_METHOD = "player_starting_method"
        const val KEY_PLAYBACK_MODE = "playerPlaybackMode"
    }
}
