/*
 * Renders a play/pause button for a video ad as a Compose view. Playback flags are read from the
 * shared VideoState as Compose state, so the button's visibility, icon and click action follow the
 * player. A click calls back into the same VideoState to play or pause. Padding, an optional size
 * and the icons come from the VideoPlayPause model.
 */
package banner.viewmodel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import banner.R
import banner.video.VideoState
import be.pellatix.advertising.banner.privivan.model.Color
import be.pellatix.advertising.banner.privivan.model.NativeAdModel

/**
 * Holds no mutable state of its own: every flag it shows is read from videoState during
 * composition.
 */
class VideoPlayPauseViewModel(
    private val nativeAdModel: NativeAdModel.VideoPlayPause,
    private val videoState: VideoState,
    private val testTag: String,
) : NativeAdViewModel() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // remember keeps the same State objects across recompositions, and the by delegates read
        // their values, so a change in paused or muted state recomposes this view.
        val pauseState by remember { videoState.pausedState() }
        val endedState by remember { videoState.endedState() }
        val muteState by remember { videoState.mutedState() }
        val autoplayState by remember { videoState.loadedState() }
        val fullscreenState by remember { videoState.fullscreenState() }
        // derivedStateOf reads all five flags inside its block, so it recomputes whenever one of
        // them changes, but it triggers recomposition only when the Boolean result differs.
        val visibilityMap by remember {
            derivedStateOf {
                nativeAdModel.showWhen.isDisjointFrom(
                    paused = videoState.pausedState().value,
                    interacted = videoState.interactedState().value,
                    ended = videoState.endedState().value,
                    inAd = videoState.loadedState().value,
                    error = videoState.errorState().value,
                )
            }
        }

        // The button is shown when isDisjointFrom returns false and hidden when it returns true,
        // fading in and out instead of appearing at once.
        AnimatedVisibility(
            !visibilityMap,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            MaterialTheme {
                // A click while paused or muted calls play, otherwise pause; for example, a video
                // playing muted has pauseState false and muteState true, so a click calls play.
                // Width and height are applied only when the model gives a size with that
                // dimension; otherwise an empty Modifier is chained and the button keeps its
                // default measurement.
                Button(
                    onClick = {
                        if (pauseState || muteState) {
                            videoState.play()
                        } else {
                            videoState.pause()
                        }
                    },
                    modifier =
                        modifier
                            .padding(
                                start = nativeAdModel.padding().left().dp,
                                top = nativeAdModel.padding().top().dp,
                                end = nativeAdModel.padding().right().dp,
                                bottom = nativeAdModel.padding().bottom().dp,
                            )
                            .then(
                                nativeAdModel.size()?.width()?.let { it1 ->
                                    Modifier.width(
                                        it1.toDouble().dp,
                                    )
                                } ?: Modifier,
                            )
                            .then(
                                nativeAdModel.size()?.height()?.let { it1 ->
                                    Modifier.height(
                                        it1.toDouble().dp,
                                    )
                                } ?: Modifier,
                            )
                            .testTag(
                                testTag,
                            ),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.defaultColor().buildColor()),
                    elevation = null,
                    contentPadding = PaddingValues(0.dp),
                ) {
                    // Uses the same paused-or-muted test as onClick, so the icon shows the action
                    // a click will take; zero content padding and no elevation let it fill the
                    // button.
                    Image(
                        if (pauseState || muteState) {
                            nativeAdModel.playIcon().buildSvgIcon(R.drawable.play_icon)
                        } else {
                            nativeAdModel.pauseIcon().buildSvgIcon(
                                R.drawable.pause_icon,
                            )
                        },
                        "Play/Pause button",
                        Modifier.fillMaxSize().padding(0.dp),
                    )
                }
            }
        }
    }
}
