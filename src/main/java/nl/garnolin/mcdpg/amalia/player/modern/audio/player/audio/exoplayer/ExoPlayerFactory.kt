/*
 * Builds ExoPlayer instances for audio. The media source factory, looper and track selector are
 * shared by every player built here, while each player gets its own load control. Players are
 * tagged as music media and let the player handle audio focus.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.exoplayer

import android.content.Context
import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.TrackSelector

class ExoPlayerFactory internal constructor(
    private val mediaSourceFactory: MediaSource.Factory,
    private val loadControlFactory: LoadControlFactory,
    private val looper: Looper,
    private val trackSelector: TrackSelector
) {

    /**
     * Each call asks LoadControlFactory for a new LoadControl, so players never share buffering
     * state, even though they share the other injected parts.
     */
    fun createAudio(context: Context): ExoPlayer =
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .setLooper(looper)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControlFactory.create())
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .build(),
                /* handleAudioFocus = */
                true
            )
            .setSeekForwardIncrementMs(SkipOffset.forward)
            .setSeekBackIncrementMs(SkipOffset.backward)
            .build()

    /**
     * These values are in milliseconds: forward skips 30 seconds and back skips 10 seconds.
     */
    object SkipOffset {
        const val forward: Long = 30000
        const val backward: Long = 10000
    }
}
