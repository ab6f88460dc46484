package nl.garnolin.mcdpg.amalia.player.modern.audio.error.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

/**
 * Reports the audio player's errors that playback survives.
 */
class AudioPlayerMonitor(private val crashlytics: AmaliaCrashlytics) {

    fun handleNonFatalError(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }
}
