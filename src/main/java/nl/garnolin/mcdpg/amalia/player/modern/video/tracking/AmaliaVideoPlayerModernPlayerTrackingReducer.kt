/*
 * Sends player tracking events for one video playable and keeps three values between calls: the
 * last state name, the last progress step and whether a start was reported. The state observer
 * passes each player state to onStateChange. That method sends a transition event only when the
 * state name changes, and a progress event when the position enters a higher step. Control
 * tracking calls onControlClicked. Every event goes through dispatch, which adds the playable,
 * tracking key and brand parameters before handing the event to the tracking dispatcher.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.tracking

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonSettings
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState.Content
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState.Inactive
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.EVENT_CONTROL
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.EVENT_ENDED
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.EVENT_PAUSE
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.EVENT_PLAY
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingNames.EVENT_PROGRESS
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
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider

/**
 * Turns one video playable's player states and controls into player tracking events: the video's
 * start, play, pause, seek, end and stop (the names and parameters that the app's CIM observer
 * reads; ad states send none), one each time the position passes another progression interval, and
 * one per control used. Positions and durations are in whole seconds.
 */
class AmaliaVideoPlayerModernPlayerTrackingReducer(
    private val playable: AmaliaVideoPlayable?,
    private val trackingKey: String?,
    private val trackingDispatcher: MCDPGTrackingDispatcher,
    private val brand: String,
    private val progressionInterval: Long,
) {
    /**
     * The content type and playback state name of the last state handled; it is null before the
     * first state, so the first state always counts as a change.
     */
    private var lastState: String? = null
    /**
     * The number of whole progression intervals passed when the last progress event went out, or a
     * lower step after a backward seek.
     */
    private var lastProgressStep = 0L
    /**
     * Whether a start was reported for the current run of the video; it is cleared when the video
     * completes or the player becomes inactive.
     */
    private var started = false

    private fun dispatch(eventName: String, parameters: Map<String, String>) {
        // Playable parameters are left out when there is no playable; the starting method is added
        // only when autoPlay is true, so a null autoPlay counts as not autoplay.
        val playableParameters = playable?.let {
            mapOf(KEY_CONTENT_ID to it.mediaId, KEY_TITLE to it.title.orEmpty(), KEY_LIVE to it.isLive.toString()) +
                if (it.playbackOptions.autoPlay == true) mapOf(KEY_STARTING_METHOD to VALUE_AUTOPLAY) else emptyMap()
        }.orEmpty()
        // The tracking key is added only when one exists, and the Factory derives one only for a
        // non-null playable.
        val keyParameters = trackingKey?.let { mapOf(KEY_TRACKING_KEY to it) }.orEmpty()
        // Map sums keep the right-hand value on equal keys, so the call's own parameters win over
        // brand, and brand wins over the key and playable parameters.
        val event = AmaliaPlayerTrackingEvent(
            name = AmaliaTrackingEventName(eventName),
            origin = AmaliaTrackingEventOrigin.VideoPlayer,
            parameters = playableParameters + keyParameters + (KEY_BRAND to brand) + parameters,
        )
        // The event is converted to the dispatcher's event type before it is sent.
        trackingDispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    /**
     * Worked example: with an interval of 10000, a paused state at 25000 is followed by a playing
     * state at 31000. The name changes, so play is sent, preceded by started if no start was
     * reported. The step 31000 / 10000 = 3 is above the last step 2, so one progress event
     * follows.
     */
    fun onStateChange(state: AmaliaVideoPlayerState) {
        val playbackState = state.playbackState::class.java.simpleName
        // The class simple name leaves out the enclosing class, so a video in Content.Playing
        // gives "video_Playing".
        val stateName = "${state.contentType.name.lowercase()}_$playbackState"
        // Only finite progress counts. Infinite, unknown or missing progress gives null, and null
        // also ends the call before the progress check.
        val progress = state.playbackState.getProgressOrNull() as? AmaliaProgress.Finite
        val progressParameters = progressParameters(progress)
        // Repeated states with the same name, such as position updates while playing, send no
        // transition event.
        if (stateName != lastState) {
            lastState = stateName
            // A video starts at its first play, and again after it ended or stopped.
            if (state.playbackState is Content.Playing && !started) dispatch(EVENT_STARTED, progressParameters)
            // Any playing state sets started, and other states such as paused or seeking keep it
            // until completed or inactive. So play, complete and play again sends a second start.
            started = state.playbackState is Content.Playing ||
                started && state.playbackState !is Content.Completed && state.playbackState !is Inactive
            // Playback states that map to no event name send nothing here.
            state.playbackState.eventName()?.let { dispatch(it, progressParameters) }
        }
        // A zero or negative interval turns progress events off and also keeps the division below
        // from dividing by zero.
        if (progress == null || progressionInterval <= 0) return
        // Integer division: with an interval of 10000, positions 0 to 9999 are step 0 and 25000 is
        // step 2.
        val step = progress.position / progressionInterval
        // A backward seek lowers the step without an event, so the same intervals are reported
        // again when they are passed again.
        if (step < lastProgressStep) lastProgressStep = step
        // A jump over several intervals, for example from step 1 to step 4, sends only one
        // progress event.
        if (step > lastProgressStep) {
            lastProgressStep = step
            dispatch(EVENT_PROGRESS, progressParameters)
        }
    }

    /**
     * Stopped and released both map to the stop event; any playback state not listed gives null.
     */
    private fun AmaliaVideoPlayerPlaybackState.eventName(): String? = when (this) {
        is Content.Playing -> EVENT_PLAY
        is Content.Paused -> EVENT_PAUSE
        is Content.Seeking -> EVENT_SEEKED
        is Content.Completed -> EVENT_ENDED
        is Inactive.Stopped, is Inactive.Released -> EVENT_STOP
        else -> null
    }

    /**
     * Sends a control event carrying the control's name, together with the playable, key and brand
     * parameters that dispatch adds.
     */
    fun onControlClicked(control: Control) {
        dispatch(EVENT_CONTROL, mapOf(KEY_CONTROL to control.name))
    }

    /**
     * Reads the brand and progression interval from settings once, when a reducer is created, and
     * shares one dispatcher among all reducers.
     */
    class Factory(
        private val trackingDispatcher: MCDPGTrackingDispatcher,
        private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory,
        private val sdkSettings: AmaliaSdkSettings,
        private val commonSettings: AmaliaPlayerCommonSettings,
        private val sceneProvider: AmaliaPlayerTrackingSceneProvider,
    ) {
        /**
         * A null playable gives a reducer with neither a tracking key nor playable parameters.
         */
        fun create(playable: AmaliaVideoPlayable?) = AmaliaVideoPlayerModernPlayerTrackingReducer(
            playable = playable,
            trackingKey = playable?.let { trackingKeyFactory.create(it.mediaId, it.type) },
            trackingDispatcher = trackingDispatcher,
            brand = sdkSettings.brand,
            progressionInterval = commonSettings.progressionInterval,
        )
    }

    private companion object {
        /**
         * Parameter keys used only by this reducer, set in dispatch next to the shared tracking
         * names.
         */
        const val KEY_TRACKING_KEY = "trackingKey"
        const val KEY_BRAND = "brand"
    }
}
