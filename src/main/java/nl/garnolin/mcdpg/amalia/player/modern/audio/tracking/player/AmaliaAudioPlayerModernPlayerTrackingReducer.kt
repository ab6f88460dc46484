package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.player

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Content
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Inactive
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent

/**
 * Turns one audio playable's player states and controls into player tracking events: its start,
 * play, pause, seek, end and stop (the names and parameters that the app's CIM observer reads;
 * positions and durations in whole seconds) and one per control used.
 */
class AmaliaAudioPlayerModernPlayerTrackingReducer(
    private val playable: AmaliaAudioPlayable?,
    private val trackingDispatcher: MCDPGTrackingDispatcher,
) {
    private var lastPlaybackState: String? = null
    private var started = false

    private fun dispatch(eventName: String, parameters: Map<String, String>) {
        val playableParameters = playable?.let {
            mapOf(
                KEY_CONTENT_ID to it.mediaId,
                KEY_PLAYBACK_TYPE to it.type.toString(),
                KEY_TITLE to it.title.orEmpty(),
                KEY_LIVE to it.isLive.toString(),
                KEY_STARTING_METHOD to it.trackingParameters.startingMethod.toTrackingValue(),
            )
        }.orEmpty()
        val event = AmaliaPlayerTrackingEvent(
            name = AmaliaTrackingEventName(eventName),
            origin = AmaliaTrackingEventOrigin.AudioPlayer,
            parameters = playableParameters + parameters,
        )
        trackingDispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    fun onStateChange(state: AmaliaAudioPlayerState) {
        val playbackState = state.playbackState::class.java.simpleName
        if (playbackState == lastPlaybackState) return
        lastPlaybackState = playbackState
        val progressParameters = (state.getProgressOrNull() as? AmaliaProgress.Finite)?.let {
            mapOf(KEY_POSITION to (it.position / 1000).toString(), KEY_DURATION to (it.duration / 1000).toString())
        }.orEmpty()
        // An item starts at its first play, and again after it ended or stopped.
        if (state.playbackState is Content.Playing && !started) dispatch(EVENT_STARTED, progressParameters)
        started = state.playbackState is Content.Playing ||
            started && state.playbackState !is Content.Completed && state.playbackState !is Inactive
        state.playbackState.eventName()?.let { dispatch(it, progressParameters) }
    }

    private fun AmaliaAudioPlayerPlaybackState.eventName(): String? = when (this) {
        is Content.Playing -> EVENT_PLAY
        is Content.Paused -> EVENT_PAUSE
        is Content.Seeking -> EVENT_SEEKED
        is Content.Completed -> EVENT_ENDED
        is Inactive.Stopped, is Inactive.Released -> EVENT_STOP
        else -> null
    }

    fun onControlClicked(control: Control) {
        dispatch(EVENT_CONTROL, mapOf(KEY_CONTROL to control.name))
    }

    class Factory(private val trackingDispatcher: MCDPGTrackingDispatcher) {
        fun create(playable: AmaliaAudioPlayable?) = AmaliaAudioPlayerModernPlayerTrackingReducer(playable, trackingDispatcher)
    }

    companion object {
        private const val EVENT_STARTED = "player_started"
        private const val EVENT_PLAY = "player_play"
        private const val EVENT_PAUSE = "player_pause"
        private const val EVENT_SEEKED = "player_seeked"
        private const val EVENT_ENDED = "player_ended"
        private const val EVENT_STOP = "player_stop"
        private const val EVENT_CONTROL = "player_control"
        private const val KEY_CONTENT_ID = "player_content_id"
        private const val KEY_PLAYBACK_TYPE = "playbackType"
        private const val KEY_TITLE = "productionTitle"
        private const val KEY_LIVE = "player_livebroadcast"
        private const val KEY_STARTING_METHOD = "player_starting_method"
        private const val KEY_POSITION = "player_position"
        private const val KEY_DURATION = "player_duration"
        private const val KEY_CONTROL = "control"

        /** The starting method as the player events carry it: "autoplay" for the next item that plays by itself. */
        fun AmaliaAudioTrackingParameters.StartingMethod.toTrackingValue(): String =
            if (this == AmaliaAudioTrackingParameters.StartingMethod.AutoPlayNext) "autoplay" else name
    }
}
