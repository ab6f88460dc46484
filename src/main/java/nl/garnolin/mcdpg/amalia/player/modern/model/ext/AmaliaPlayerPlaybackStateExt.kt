package nl.garnolin.mcdpg.amalia.player.modern.model.ext

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgressState
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerState
import kotlin.time.Duration

/**
 * The progress of [playbackState], or null when it carries none.
 */
fun getProgressOrNull(playbackState: AmaliaPlayerPlaybackState?): AmaliaProgress? =
    (playbackState as? AmaliaProgressState)?.progress

@JvmName("progressOrNull")
fun AmaliaPlayerPlaybackState.getProgressOrNull(): AmaliaProgress? = getProgressOrNull(this)

/**
 * The progress of [playbackState], or [AmaliaProgress.Unknown] when it carries none.
 */
fun getProgressOrUnknown(playbackState: AmaliaPlayerPlaybackState?): AmaliaProgress =
    getProgressOrNull(playbackState) ?: AmaliaProgress.Unknown

val AmaliaPlayerPlaybackState.progressOrUnknown: AmaliaProgress
    @JvmName("progressOrUnknown")
    get() = getProgressOrUnknown(this)

/**
 * The played part of the media, from 0 to 1; 0 when the duration is not known.
 */
val AmaliaProgress.fraction: Float
    get() = when (this) {
        is AmaliaProgress.Finite -> if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f
        AmaliaProgress.Infinite,
        AmaliaProgress.Unknown,
        -> 0f
    }

/**
 * The position in milliseconds, when the media has a known duration.
 */
fun AmaliaProgress.getPositionOrNull(): Long? = (this as? AmaliaProgress.Finite)?.position

/**
 * The duration in milliseconds, when it is known.
 */
fun AmaliaProgress.getDurationOrNull(): Long? = (this as? AmaliaProgress.Finite)?.duration

/**
 * The time left in milliseconds; 0 while the duration is not known.
 */
fun AmaliaProgress.getRemainingMillis(): Long = (this as? AmaliaProgress.Finite)?.getRemainingMillis() ?: 0L

/**
 * The progress of a video player's playback state, or null when it carries none.
 */
val AmaliaVideoPlayerState.progressOrNull: AmaliaProgress?
    get() = getProgressOrNull(playbackState)

/**
 * True when at most [duration] of the media is left to play.
 */
fun AmaliaProgress.Finite.isDoneIn(duration: Duration): Boolean =
    getRemainingMillis() <= duration.inWholeMilliseconds
