/*
 * Draws a mute toggle button over a video ad, built from the ad model's padding, size and icon
 * settings. During composition, playback flags read from VideoState feed one derived visibility
 * value, which fades the button in or out. A click reads the remembered mute state to decide which
 * VideoState call to make, and the same state picks which icon is shown.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import banner.xandr.R
import banner.video.VideoState
import be.pellatix.advertising.banner.privivan.model.Color
import be.pellatix.advertising.banner.privivan.model.NativeAdModel

internal class VideoMuteViewModel(
    private val nativeAdModel: NativeAdModel.VideoMute,
    private val videoState: VideoState,
    private val testTag: String,
) : NativeAdViewModel() {
    /**
     * Each of these extensions just returns the state's value, so they only rename reads and
     * change no behaviour.
     */
    private val MutableState<Boolean>.isMuted: Boolean get() = value
    private val MutableState<Boolean>.isPlaying: Boolean get() = value
    private val State<Boolean>.isVisible: Boolean get() = value
    private val MutableState<Boolean>.isEnded: Boolean get() = value
    private val MutableState<Boolean>.isLoading: Boolean get() = value
    private val MutableState<Boolean>.isError: Boolean get() = value
    private val MutableState<Boolean>.isCompleted: Boolean get() = value



    @Composable
    override fun ComposedView(modifier: Modifier) {
        
        // Remembered once per composition, so the click handler and icon selection read the same
        // state object across recompositions.
        val muteState = remember { videoState.f() }
        val mergedVisibilityState =
            remember {
                // Rebuilt only when one of the five VideoState values it reads changes, and
                // remember keeps it across recompositions.
                derivedStateOf {
                    nativeAdModel.j().isDisjointFrom(
                        paused = videoState.pausedState().value,
                        interacted = videoState.interactedState().value,
                        ended = videoState.endedState().value,
                        inAd = videoState.loadedState().value,
                        error = videoState.errorState().value,
                    )
                }
            }

        // The button is shown only while the derived value is false, and it fades on each change.
        AnimatedVisibility(
            visible = mergedVisibilityState.isVisible.not(), enter = fadeIn(), exit = fadeOut(),
        ) {
            MaterialTheme {
                // Padding components map to sides in a fixed order: b to start, d to top, c to end
                // and a to bottom.
                val padding = nativeAdModel.e()
                val marginModifier =
                    modifier.padding(
                        start = padding.b().dp,
                        top = padding.d().dp,
                        end = padding.c().dp,
                        bottom = padding.a().dp,
                    )
                val size = nativeAdModel.k()
                // A null size or a null component leaves that dimension unconstrained. For
                // example, b() of 24 gives a width of 24.dp.
                val widthModifier = size?.b()?.let { Modifier.width(it.toDouble().dp) } ?: Modifier
                val heightModifier = size?.a()?.let { Modifier.height(it.toDouble().dp) } ?: Modifier
                // Zero content padding and no elevation let the icon fill the button edge to edge.
                Button(
                    onClick = {
                        if (muteState.isMuted) videoState.r() else videoState.k()
                    },

                    modifier =
                        marginModifier.then(widthModifier).then(heightModifier).testTag(testTag),

                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = Color.a().buildColor(),
                        ),
                    elevation = null,

                    contentPadding = PaddingValues(0.dp),

                    ) {
                    // The icon follows the mute value, so it changes when that state changes after
                    // r() or k() runs.
                    val icon = if (muteState.isMuted) {
                        nativeAdModel.i().buildSvgIcon(R.drawable.mute_icon)
                    } else {
                        nativeAdModel.l().buildSvgIcon(R.drawable.unmute_icon)
                    }
                    // Its content description stays the same whatever the mute state.
                    Image(
                        painter = icon,
                        contentDescription = "Mute/Unmute button",
                        modifier = Modifier.fillMaxSize().padding(0.dp),
                    )
                }
            }
        }
    }
}
