/*
 * Draws a video-controls overlay: a play button centred over the video and an 80dp bottom bar with
 * a seek bar along its top and a 45dp controls row along its bottom. Everything shown is read from
 * the immutable VideoViewState.Content, and every user action is forwarded to VideoController, so
 * the state changes only once the controller publishes a new state. The seek-bar colours come from
 * the skin carried in that state.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBar
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBarDefaults
import nl.garnolin.mcdpg.amalia.video.modern.ui.R
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.VideoViewState
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoControllerSkin
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.PreviewVideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.getPreviewVideoViewContentState

/**
 * Design-time preview using the preview controller and preview state, with only the skin replaced
 * through copy; at full width and 16:9, a 320dp-wide frame is 180dp tall.
 */
@Preview
@Composable
fun PreviewVideoZiggoSkin() {
    VideoControlsZiggo(
        controller = PreviewVideoController,
        state = getPreviewVideoViewContentState().copy(
            skin = VideoControllerSkin.ZiggoControllerSkin,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f),
    )
}

/**
 * Stateless: each callback goes straight to the controller, and the icons change only when a new
 * state arrives through recomposition.
 */
@Composable
internal fun VideoControlsZiggo(
    controller: VideoController,
    state: VideoViewState.Content,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // Drawn first, so within the Box the bottom bar is drawn above it wherever the two
        // overlap.
        VideoPlayButton(
            skin = state.skin,
            state = state.playState,
            modifier = Modifier.align(Alignment.Center),
            controller = controller,
        )

        // Bottom bar: seek bar on top, controls row below it
        Box(
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 5.dp)
                    .height(80.dp)
                    .fillMaxWidth(),
        ) {
            // Anchored to the top of the 80dp bar; the 45dp row below leaves 35dp for it.
            // onSeekStart and onSeekStop bracket a drag, and onChange forwards each new position
            // to onSeek.
            AmaliaSeekBar(
                duration = state.duration,
                position = state.position,
                onChange = {
                    controller.onSeek(it)
                },
                onSeekStart = { controller.onSeekStart() },
                onSeekStop = { controller.onSeekStop() },
                modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
                colors =
                    AmaliaSeekBarDefaults.colors(
                        thumbColor = state.skin.seekBarThumbColor,
                        progressTrackColor = state.skin.seekBarProgressColor,
                        bufferTrackColor = state.skin.seekBarBufferColor,
                        unplayedTrackColor = state.skin.seekBarTrackColor,
                    ),
                style =
                    AmaliaSeekBarDefaults.style(
                        trackHeight = 3.dp,
                        thumbSize = 14.dp,
                        false,
                    ),
                buffer = state.buffer,
            )
            // SpaceBetween pushes the volume-and-time group to the start and the fullscreen button
            // to the end; if the fullscreen button is omitted, the single remaining group stays at
            // the start.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .height(45.dp)
                        .fillMaxWidth(),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier,
                ) {
                    // The icon shows the current mute state; tapping calls toggleVolume, and the
                    // icon flips only after the controller updates isMuted.
                    val volumeIconRes =
                        if (state.isMuted) {
                            R.drawable.mcdpg_ic_ziggo_volume_off
                        } else {
                            R.drawable.mcdpg_ic_ziggo_volume_on
                        }
                    VideoIconButton(
                        painter = painterResource(id = volumeIconRes),
                        onClick = { controller.toggleVolume() },
                        iconSize = 24.dp,
                        modifier = Modifier.size(35.dp),
                    )
                    // Keeps the time text 15dp clear of the 35dp volume button.
                    Spacer(Modifier.width(15.dp))
                    VideoDuration(
                        duration = state.duration,
                        position = state.position,
                    )
                }

                // When fullscreen is not enabled, the button is left out of the layout entirely
                // rather than shown disabled.
                if (state.isFullscreenEnabled) {
                    // The exit icon shows while in fullscreen, and the enter icon shows otherwise.
                    val fullscreenIconRes =
                        if (state.isFullscreen) {
                            R.drawable.mcdpg_ic_ziggo_fullscreen_exit
                        } else {
                            R.drawable.mcdpg_ic_ziggo_fullscreen_enter
                        }
                    VideoIconButton(
                        onClick = { controller.toggleFullscreen() },
                        painter = painterResource(id = fullscreenIconRes),
                        iconSize = 24.dp,
                        modifier = Modifier.size(35.dp),
                    )
                }
            }
        }
    }
}
