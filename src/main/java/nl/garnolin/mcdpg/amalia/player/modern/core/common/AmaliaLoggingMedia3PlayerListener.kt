/*
 * Logs a fixed set of Media3 player callbacks with a "Player: " prefix, but only when shouldLog
 * returns true. Logging is off unless a subclass overrides shouldLog; callbacks not overridden
 * here keep the Player.Listener defaults.
 */
package nl.garnolin.mcdpg.amalia.player.modern.core.common

import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * A Media3 player listener that logs the callbacks it receives when [shouldLog] says so.
 */
open class AmaliaLoggingMedia3PlayerListener : Player.Listener {

    open fun shouldLog(): Boolean = false

    private fun logEvent(message: String, cause: Throwable? = null) {
        // shouldLog is checked on every callback, so a subclass can switch logging on or off while
        // the player runs.
        if (shouldLog()) log(message = "Player: $message", cause = cause)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) = logEvent("isPlaying=$isPlaying")

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) =
        logEvent("speed=${playbackParameters.speed}")

    override fun onPlaybackStateChanged(playbackState: Int) = logEvent("playbackState=$playbackState")

    /**
     * Passes the error as the cause, next to its error code name.
     */
    override fun onPlayerError(error: PlaybackException) = logEvent("error=${error.errorCodeName}", error)

    override fun onVolumeChanged(volume: Float) = logEvent("volume=$volume")

    /**
     * Logs only the number of cues, not their content.
     */
    override fun onCues(cueGroup: CueGroup) = logEvent("cues=${cueGroup.cues.size}")
}
