/*
 * Builds the buffering policy for the audio ExoPlayer, taking the minimum and target buffer
 * durations from the common module's settings.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.exoplayer

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule

/**
 * @see ExoPlayerFactory.createAudio
 */
class LoadControlFactory internal constructor(
    private val commonModule: AmaliaPlayerCommonModule
) {
    /**
     * Arguments are in DefaultLoadControl's order: minimum buffer, target buffer, then the fixed
     * start and resume thresholds. Settings are read on every call, so each new player picks up
     * current values.
     */
    fun create(): LoadControl =
        DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                commonModule.settings.bufferSettings.minimum.toInt(),
                commonModule.settings.bufferSettings.target.toInt(),
                BUFFER_FOR_PLAYBACK_MS,
                BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
            )
            .build()

    companion object {
        /** Decide how much content will be buffered after buffering starts. */
        private const val BUFFER_FOR_PLAYBACK_MS = 1000
        // After a stall, 2000 ms must be buffered before resuming, twice the 1000 ms needed to
        // first start.
        private const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 2000
    }
}
