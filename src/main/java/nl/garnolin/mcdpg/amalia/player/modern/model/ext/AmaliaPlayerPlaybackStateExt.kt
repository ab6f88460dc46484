package nl.garnolin.mcdpg.amalia.player.modern.model.ext

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgressState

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
