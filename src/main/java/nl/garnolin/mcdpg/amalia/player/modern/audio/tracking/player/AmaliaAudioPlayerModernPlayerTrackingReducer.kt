package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.player

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent

/**
 * Turns one audio playable's player states and controls into player tracking events: one event
 * per change of playback state (playing, paused, completed, ...) and one per control used.
 */
class AmaliaAudioPlayerModernPlayerTrackingReducer(
    private val playable: AmaliaAudioPlayable?,
    private val trackingDispatcher: MCDPGTrackingDispatcher,
) {
    private var lastPlaybackState: String? = null

    private fun dispatch(eventName: String, parameters: Map<String, String>) {
        val playableParameters = playable?.let {
            mapOf(KEY_MEDIA_ID to it.mediaId, KEY_PLAYBACK_TYPE to it.type.toString())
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
        dispatch(EVENT_STATE, mapOf(KEY_STATE to playbackState))
    }

    fun onControlClicked(control: Control) {
        dispatch(EVENT_CONTROL, mapOf(KEY_CONTROL to control.name))
    }

    class Factory(private val trackingDispatcher: MCDPGTrackingDispatcher) {
        fun create(playable: AmaliaAudioPlayable?) = AmaliaAudioPlayerModernPlayerTrackingReducer(playable, trackingDispatcher)
    }

    private companion object {
        const val EVENT_STATE = "player_state"
        const val EVENT_CONTROL = "player_control"
        const val KEY_MEDIA_ID = "mediaId"
        const val KEY_PLAYBACK_TYPE = "playbackType"
        const val KEY_STATE = "state"
        const val KEY_CONTROL = "control"
    }
}
