package nl.garnolin.mcdpg.amalia.player.modern.video.tracking

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonSettings
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider

/**
 * Turns one video playable's player states and controls into player tracking events: one per
 * change of playback state or of ad/video content, one each time the position passes another
 * progression interval, and one per control used.
 */
class AmaliaVideoPlayerModernPlayerTrackingReducer(
    private val playable: AmaliaVideoPlayable?,
    private val trackingKey: String?,
    private val trackingDispatcher: MCDPGTrackingDispatcher,
    private val brand: String,
    private val progressionInterval: Long,
) {
    private var lastState: String? = null
    private var lastProgressStep = 0L

    private fun dispatch(eventName: String, parameters: Map<String, String>) {
        val playableParameters = playable?.let { mapOf(KEY_MEDIA_ID to it.mediaId) }.orEmpty()
        val keyParameters = trackingKey?.let { mapOf(KEY_TRACKING_KEY to it) }.orEmpty()
        val event = AmaliaPlayerTrackingEvent(
            name = AmaliaTrackingEventName(eventName),
            origin = AmaliaTrackingEventOrigin.VideoPlayer,
            parameters = playableParameters + keyParameters + (KEY_BRAND to brand) + parameters,
        )
        trackingDispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    fun onStateChange(state: AmaliaVideoPlayerState) {
        val playbackState = state.playbackState::class.java.simpleName
        val stateName = "${state.contentType.name.lowercase()}_$playbackState"
        if (stateName != lastState) {
            lastState = stateName
            dispatch(EVENT_STATE, mapOf(KEY_STATE to playbackState, KEY_CONTENT to state.contentType.name.lowercase()))
        }
        val progress = state.playbackState.getProgressOrNull() as? AmaliaProgress.Finite ?: return
        if (progressionInterval <= 0) return
        val step = progress.position / progressionInterval
        if (step > lastProgressStep) {
            lastProgressStep = step
            dispatch(EVENT_PROGRESS, mapOf(KEY_POSITION to progress.position.toString(), KEY_DURATION to progress.duration.toString()))
        }
    }

    fun onControlClicked(control: Control) {
        dispatch(EVENT_CONTROL, mapOf(KEY_CONTROL to control.name))
    }

    class Factory(
        private val trackingDispatcher: MCDPGTrackingDispatcher,
        private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory,
        private val sdkSettings: AmaliaSdkSettings,
        private val commonSettings: AmaliaPlayerCommonSettings,
        private val sceneProvider: AmaliaPlayerTrackingSceneProvider,
    ) {
        fun create(playable: AmaliaVideoPlayable?) = AmaliaVideoPlayerModernPlayerTrackingReducer(
            playable = playable,
            trackingKey = playable?.let { trackingKeyFactory.create(it.mediaId, it.type) },
            trackingDispatcher = trackingDispatcher,
            brand = sdkSettings.brand,
            progressionInterval = commonSettings.progressionInterval,
        )
    }

    private companion object {
        const val EVENT_STATE = "player_state"
        const val EVENT_PROGRESS = "player_progress"
        const val EVENT_CONTROL = "player_control"
        const val KEY_MEDIA_ID = "mediaId"
        const val KEY_TRACKING_KEY = "trackingKey"
        const val KEY_BRAND = "brand"
        const val KEY_STATE = "state"
        const val KEY_CONTENT = "content"
        const val KEY_POSITION = "position"
        const val KEY_DURATION = "duration"
        const val KEY_CONTROL = "control"
    }
}
