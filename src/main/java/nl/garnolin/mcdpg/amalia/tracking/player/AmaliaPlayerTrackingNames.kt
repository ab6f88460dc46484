package nl.garnolin.mcdpg.amalia.tracking.player

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

/**
 * The player tracking events' names and parameter keys that the audio and video players send (the
 * ones that the app's CIM observer reads).
 */
object AmaliaPlayerTrackingNames {
    const val EVENT_STARTED = "player_started"
    const val EVENT_PLAY = "player_play"
    const val EVENT_PAUSE = "player_pause"
    const val EVENT_SEEKED = "player_seeked"
    const val EVENT_ENDED = "player_ended"
    const val EVENT_STOP = "player_stop"
    const val EVENT_PROGRESS = "player_progress"
    const val EVENT_CONTROL = "player_control"
    const val KEY_CONTENT_ID = "player_content_id"
    const val KEY_TITLE = "productionTitle"
    const val KEY_LIVE = "player_livebroadcast"
    const val KEY_STARTING_METHOD = "player_starting_method"
    const val VALUE_AUTOPLAY = "autoplay"
    const val KEY_POSITION = "player_position"
    const val KEY_DURATION = "player_duration"
    const val KEY_CONTROL = "control"

    /** A finite progress's position and duration, in whole seconds; none for any other. */
    fun progressParameters(progress: AmaliaProgress?): Map<String, String> = (progress as? AmaliaProgress.Finite)?.let {
        mapOf(KEY_POSITION to (it.position / 1000).toString(), KEY_DURATION to (it.duration / 1000).toString())
    }.orEmpty()
}
