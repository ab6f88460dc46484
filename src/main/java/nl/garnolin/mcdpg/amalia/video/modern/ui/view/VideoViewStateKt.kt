/*
 * Derives UI flags from video view states: whether tracks exist or are selected, whether playback
 * is playing, whether ads are shown and whether a clickout appears.
 */
@file:JvmName("VideoViewStateKt")

package nl.garnolin.mcdpg.amalia.video.modern.ui.view

import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoControlsType

internal val VideoViewState.Content.hasQualityTracks: Boolean
    get() = tracks.videoTracks.isNotEmpty()

internal val VideoViewState.Content.hasSubtitleTracks: Boolean
    get() = tracks.subtitleTracks.isNotEmpty()

/**
 * Any state other than Content gives false.
 */
internal val VideoViewState.isAdContent: Boolean get() =
    this is VideoViewState.Content &&
        controlsType == VideoControlsType.AD

internal val VideoViewState.Content.isPlaying: Boolean
    get() = playState is AmaliaPlayButtonState.Playing

internal val VideoViewState.Content.isSubtitlesActive: Boolean
    get() = tracks.subtitleTracks.any { it.isSelected }

/**
 * Shown only while the interface is hidden and the position is before the clickout offset, e.g.
 * 4000 before 5000; false when there is no production or clickout.
 */
internal fun VideoViewState.Content.isClickoutShown(): Boolean = when {
    isInterfaceVisible -> false
    else -> playable.production?.clickout?.let { position < it.timeOffsetMs } ?: false
}
