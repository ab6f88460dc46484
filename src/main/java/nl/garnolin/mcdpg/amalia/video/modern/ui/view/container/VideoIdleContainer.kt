/*
 * Draws a video's idle screen from a VideoViewState.Idle: a cropped poster image fills the box, an
 * idle-style play button sits in the centre, and a duration label appears at the bottom left. A
 * tap anywhere in the box calls controller.togglePlay(). The composable keeps no state of its own
 * and reads everything from the state and controller it is given. The preview wrapper runs it with
 * the preview controller and preview state, swapping in a chosen skin, at a 16:9 ratio.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.container

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.VideoViewState
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.component.VideoDuration
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.component.VideoPlayButton
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoControllerSkin
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.PreviewVideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.getPreviewVideoViewIdleState

@Composable
internal fun VideoIdleContainer(
    controller: VideoController,
    state: VideoViewState.Idle,
    modifier: Modifier = Modifier
) {
    // The click handler sits on the caller's modifier, so a tap on the image or on the play button
    // reaches togglePlay. No click handler is passed to the button itself.
    Box(
        modifier = modifier.clickable(
            onClick = { controller.togglePlay() }
        )
    ) {
        // A null contentDescription marks the poster as decorative. Crop fills the box while
        // keeping the image's aspect ratio and trims whatever overflows.
        AsyncImage(
            model = state.imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )

        VideoPlayButton(
            state = AmaliaPlayButtonState.Idle,
            skin = state.skin,
            modifier = Modifier.align(Alignment.Center)
        )

        // This inner box spans the full width at the bottom, inset 10dp on each side and 8dp from
        // the bottom, so the duration label at BottomStart sits inside those margins.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 10.dp)
                .padding(bottom = 8.dp)
                .fillMaxWidth()
        ) {
            // A non-positive duration draws nothing. For example, 0 makes takeIf return null and
            // skips the label, while 125 is passed on to VideoDuration.
            state.duration.takeIf { seconds -> seconds > 0 }?.let {
                VideoDuration(
                    duration = it,
                    modifier = Modifier.align(Alignment.BottomStart)
                )
            }
        }
    }
}

@Composable
internal fun PreviewVideoIdleContainer(skin: VideoControllerSkin) {
    // With ratio 16/9f (about 1.78) and full width, a 360dp-wide preview is about 202dp tall.
    VideoIdleContainer(
        controller = PreviewVideoController,
        state = getPreviewVideoViewIdleState().copy(
            skin = skin
        ),
        modifier = Modifier
            .aspectRatio(ratio = 16 / 9f)
            .fillMaxWidth()
    )
}
