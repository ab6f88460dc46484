/*
 * Draws a video player's control overlay from a VideoViewState.Content and forwards every user
 * action to a VideoController, keeping no state of its own. Children are placed by alignment
 * inside one Box: a quality button at the top end, a play button in the centre, and a seek bar and
 * a bottom row of labels and buttons along the bottom edge. Each element appears, or picks its
 * icon, from a flag or value in the state, so a new state recomposes the whole overlay. A private
 * preview shows the same overlay with preview data on a dark background.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBar
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBarDefaults
import nl.garnolin.mcdpg.amalia.video.modern.ui.R
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.VideoViewState
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.hasQualityTracks
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.hasSubtitleTracks
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.isSubtitlesActive
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.PreviewVideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.getPreviewVideoViewContentState

/**
 * Shows the controls with PreviewVideoController and getPreviewVideoViewContentState on a
 * full-width Nero background, with no real player involved.
 */
@Composable
private fun PreviewVideoDefaultSkin() {
    Box(
        modifier = Modifier
            .background(AmaliaColors.Nero)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The height comes from the width through the 16:9 ratio, so a width of 360dp gives a
        // height of 202.5dp.
        VideoControlsDefault(
            controller = PreviewVideoController,
            state = getPreviewVideoViewContentState(),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
        )
    }
}

/**
 * All children share one Box, so later children are drawn over earlier ones wherever their aligned
 * areas overlap.
 */
@Suppress("CognitiveComplexMethod")
@Composable
internal fun VideoControlsDefault(
    controller: VideoController,
    state: VideoViewState.Content,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The quality button appears only when quality tracks exist, and its click hands the
        // state's video tracks to the controller's picker.
        if (state.hasQualityTracks) {
            VideoIconButton(
                painter = painterResource(R.drawable.mcdpg_ic_quality),
                onClick = {
                    controller.showQualityPicker(tracks = state.tracks.videoTracks)
                },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(48.dp)
            )
        }

        // Passes the skin and the play state through so the central button can draw itself from
        // them.
        VideoPlayButton(
            controller = controller,
            skin = state.skin,
            state = state.playState,
            modifier = Modifier.align(Alignment.Center)
        )

        // The seek bar is left out when isLive is true. Its 32dp bottom padding lifts it above the
        // bottom row, which is also aligned to BottomCenter and would overlap it otherwise. Drag
        // start, changes and stop each go to their own controller method.
        if (!state.isLive) {
            val buffer = state.buffer
            val position = state.position
            val duration = state.duration
            AmaliaSeekBar(
                position = position,
                duration = duration,
                buffer = buffer,
                onChange = controller::onSeek,
                onSeekStart = controller::onSeekStart,
                onSeekStop = controller::onSeekStop,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(
                        bottom = 32.dp
                    ),
                colors = AmaliaSeekBarDefaults.colors(
                    thumbColor = state.skin.seekBarThumbColor,
                    progressTrackColor = state.skin.seekBarProgressColor
                )
            )
        }

        // SpaceBetween pushes the left group to the start edge and the right group to the end
        // edge.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 10.dp)
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The live indicator takes precedence over the time text. The time text needs a
                // duration above zero, so a non-live state with duration 0 leaves this group
                // empty.
                if (state.isLive) {
                    VideoLiveIndicator()
                } else if (state.duration > 0) {
                    VideoDuration(duration = state.duration, position = state.position)
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The subtitle icon shows on or off from isSubtitlesActive, and a click opens the
                // picker with the subtitle tracks.
                if (state.hasSubtitleTracks) {
                    VideoIconButton(
                        painter = if (state.isSubtitlesActive) {
                            painterResource(R.drawable.mcdpg_ic_subtitles_on)
                        } else {
                            painterResource(R.drawable.mcdpg_ic_subtitles_off)
                        },
                        onClick = {
                            controller.showSubtitlesPicker(tracks = state.tracks.subtitleTracks)
                        }
                    )
                }
                // The volume button is always shown, and its icon follows isMuted.
                VideoIconButton(
                    painter = if (state.isMuted) {
                        painterResource(R.drawable.mcdpg_ic_volume_off)
                    } else {
                        painterResource(R.drawable.mcdpg_ic_volume_on)
                    },
                    onClick = controller::toggleVolume
                )
                // Shown only when fullscreen is enabled; the icon offers exit while already
                // fullscreen and enter otherwise.
                if (state.isFullscreenEnabled) {
                    VideoIconButton(
                        painter = if (state.isFullscreen) {
                            painterResource(R.drawable.mcdpg_ic_fullscreen_exit)
                        } else {
                            painterResource(R.drawable.mcdpg_ic_fullscreen_enter)
                        },
                        onClick = controller::toggleFullscreen
                    )
                }
            }
        }
    }
}
