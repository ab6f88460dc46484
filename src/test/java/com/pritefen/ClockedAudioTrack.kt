package com.pritefen

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Robolectric's AudioTrack plays what it is given the moment it is written, so that a clip ends as
 * soon as it is loaded. This one plays it as the clock moves, as a device does: a player stays in its
 * playing state for its clip's length. robolectric.properties puts it in place for every test.
 */
@Implements(AudioTrack::class)
class ClockedAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var playedMs = 0L
    private var playingSince: Long? = null

    @Implementation
    override fun play() {
        super.play()
        playingSince = playingSince ?: SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun native_pause() {
        playedMs += SystemClock.uptimeMillis() - (playingSince ?: return)
        playingSince = null
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedMs = 0
        playingSince = playingSince?.let { SystemClock.uptimeMillis() }
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val ms = playedMs + (playingSince?.let { SystemClock.uptimeMillis() - it } ?: 0)
        return minOf(super.getPlaybackHeadPosition().toLong(), ms * track.sampleRate / 1000).toInt()
    }
}
