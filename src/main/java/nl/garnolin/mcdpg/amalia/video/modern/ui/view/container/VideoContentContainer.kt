/*
 * Draws the content layer of the video view as one Box whose children stack in the order they are
 * declared, with later children drawn on top. From bottom to top the layers are subtitles, the
 * skin-specific controls, the unmute button, the optional clickout and the buffering overlay. Each
 * layer's visibility comes from flags on the given VideoViewState.Content. User actions are passed
 * straight to VideoController methods.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.container

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.VideoViewState
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.isClickoutShown
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.component.VideoClickOut
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.component.VideoControlsDefault
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.component.VideoControlsZiggo
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.component.VideoLoadingOverlay
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.component.VideoSubtitles
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.component.VideoUnMuteButton
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoControllerSkin

/**
 * Holds no state of its own: what appears is decided by the state argument. Changing the visible
 * layers therefore means changing that state, not this function. Skins other than the two matched
 * cases get no control overlay.
 */
@Composable
@Suppress("LongMethod")
internal fun VideoContentContainer(
    controller: VideoController,
    state: VideoViewState.Content,
    modifier: Modifier = Modifier
) {
    // Both skins use this as the background behind their controls, and the 0.5f alpha leaves the
    // video visible underneath.
    val overlayColor = AmaliaColors.Black.copy(alpha = 0.5f)
    // The click handler covers the whole Box, so taps on it toggle the controls. Center alignment
    // places children that do not fill the Box, such as the unmute button.
    Box(
        modifier = modifier
            .clickable(onClick = controller::toggleControls),
        contentAlignment = Alignment.Center
    ) {
        // Composed first so the subtitles stay beneath the controls and overlays; when there are
        // no cues, nothing is added.
        state.subtitleCues?.let { subtitles ->
            VideoSubtitles(subtitles, modifier = Modifier.fillMaxSize())
        }

        // Animated controller overlay
        AnimatedVisibility(
            visible = state.isInterfaceVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Depending on the skin the appropriate controller overlay and its background is shown
            when (state.skin) {
                is VideoControllerSkin.DefaultControllerSkin -> VideoControlsDefault(
                    controller = controller,
                    state = state,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(overlayColor)
                )

                is VideoControllerSkin.ZiggoControllerSkin -> VideoControlsZiggo(
                    controller = controller,
                    state = state,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(overlayColor)
                )
                else -> Unit
            }
        }

        // Declared after the controls, so while muted the button draws above the dimmed control
        // layer.
        AnimatedVisibility(
            visible = state.isMuted,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(10.dp),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // UnMute button overlay
            VideoUnMuteButton(
                onClick = controller::toggleVolume
            )
        }

        // Clickout if available
        state.playable.production?.clickout?.let { clickout ->
            AnimatedVisibility(
                visible = state.isClickoutShown(),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(10.dp),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Optional clickout
                VideoClickOut(
                    clickout = clickout,
                    onClick = controller::onClickOut
                )
            }
        }

        // Loading
        if (state.isBuffering) {
            // Appears and disappears without a fade, and as the last child it covers every other
            // layer while buffering.
            VideoLoadingOverlay(modifier = Modifier.fillMaxSize())
        }
    }
}
