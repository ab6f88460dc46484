/*
 * Turns the states and control clicks of one playable into tracking events, each dispatched with
 * the playable's content parameters in front. onStateChange reacts only when the kind of state
 * changes. It sends a started event on the first Playing after creation, completion or an inactive
 * state, then one event for the new state kind. onControlClicked sends a control event on every
 * call. Both fields keep memory between calls, so one instance must see all states of its playable
 * in order.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.player

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Content
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Inactive
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.EVENT_CONTROL
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.EVENT_ENDED
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.EVENT_PAUSE
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.EVENT_PLAY
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.EVENT_SEEKED
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.EVENT_STARTED
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.EVENT_STOP
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.KEY_CONTENT_ID
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.KEY_CONTROL
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.KEY_LIVE
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.KEY_STARTING_METHOD
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.KEY_TITLE
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.VALUE_AUTOPLAY
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.progressParameters

/**
 * Turns one audio playable's player states and controls into player tracking events: its start,
 * play, pause, seek, end and stop (the names and parameters that the app's CIM observer reads;
 * positions and durations in whole seconds) and one per control used.
 */
class AmaliaAudioPlayerModernPlayerTrackingReducer(
    private val playable: AmaliaAudioPlayable?,
    private val trackingDispatcher: MCDPGTrackingDispatcher,
) {
    /**
     * Holds the class simple name of the last state, not the state itself. A progress change
     * inside Playing therefore sends nothing, while Playing, Paused and then Playing again sends
     * an event each time.
     */
    private var lastPlaybackState: String? = null
    /**
     * True from a Playing state until the next Completed or inactive state.
     */
    private var started = false

    private fun dispatch(eventName: String, parameters: Map<String, String>) {
        // For a null playable, no content parameters are sent, only the event's own.
        val playableParameters = playable?.let {
            mapOf(
                KEY_CONTENT_ID to it.mediaId,
                KEY_PLAYBACK_TYPE to it.type.toString(),
                KEY_TITLE to it.title.orEmpty(),
                KEY_LIVE to it.isLive.toString(),
                KEY_STARTING_METHOD to it.trackingParameters.startingMethod.toTrackingValue(),
            )
        }.orEmpty()
        // The call's parameters are added after the playable's, so on a duplicate key the call's
        // value wins.
        val event = AmaliaPlayerTrackingEvent(
            name = AmaliaTrackingEventName(eventName),
            origin = AmaliaTrackingEventOrigin.AudioPlayer,
            parameters = playableParameters + parameters,
        )
        trackingDispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    fun onStateChange(state: AmaliaAudioPlayerState) {
        val playbackState = state.playbackState::class.java.simpleName
        // A repeated state of the same kind returns here before anything is sent; this includes
        // one Seeking after another.
        if (playbackState == lastPlaybackState) return
        lastPlaybackState = playbackState
        // Worked out once and sent with both the started event and the state event.
        val progressParameters = progressParameters(state.getProgressOrNull())
        // An item starts at its first play, and again after it ended or stopped.
        if (state.playbackState is Content.Playing && !started) dispatch(EVENT_STARTED, progressParameters)
        // Trace: from Unstarted to Playing, started is false, so the started event fires and
        // started becomes true. Paused keeps it true, and Completed sets it false. The next
        // Playing fires the started event again. Buffering before the first play leaves it false.
        started = state.playbackState is Content.Playing ||
            started && state.playbackState !is Content.Completed && state.playbackState !is Inactive
        // Buffering, Error and Unstarted have no event name, so nothing more is sent for them.
        state.playbackState.eventName()?.let { dispatch(it, progressParameters) }
    }

    /**
     * Stopped and Released both map to the stop event.
     */
    private fun AmaliaAudioPlayerPlaybackState.eventName(): String? = when (this) {
        is Content.Playing -> EVENT_PLAY
        is Content.Paused -> EVENT_PAUSE
        is Content.Seeking -> EVENT_SEEKED
        is Content.Completed -> EVENT_ENDED
        is Inactive.Stopped, is Inactive.Released -> EVENT_STOP
        else -> null
    }

    fun onControlClicked(control: Control) {
        // Clicks bypass lastPlaybackState, so every click is sent, even the same control twice in
        // a row.
        dispatch(EVENT_CONTROL, mapOf(KEY_CONTROL to control.name))
    }

    class Factory(private val trackingDispatcher: MCDPGTrackingDispatcher) {
        /**
         * Each call makes a new reducer; the pool is what keeps one per media id.
         */
        fun create(playable: AmaliaAudioPlayable?) = AmaliaAudioPlayerModernPlayerTrackingReducer(playable, trackingDispatcher)
    }

    companion object {
        /**
         * Defined here, while the other keys come from AmaliaPlayerTrackingNames.
         */
        private const val KEY_PLAYBACK_TYPE = "playbackType"

        /** The starting method as the player events carry it: "autoplay" for the next item that plays by itself. */
        fun AmaliaAudioTrackingParameters.StartingMethod.toTrackingValue(): String =
            if (this == AmaliaAudioTrackingParameters.StartingMethod.AutoPlayNext) VALUE_AUTOPLAY else name
    }
}
