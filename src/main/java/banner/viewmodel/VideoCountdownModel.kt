/*
 * Shows a text label built from the video's duration value, formatted as a clock, and fades it in
 * or out as the player's state changes. ComposedView reads the state holders from VideoState once,
 * derives the hide flag and the label text from them, and passes the text to CountdownTimer.
 * CountdownTimer renders it through TextViewModel, sized by the ad model.
 */
package banner.viewmodel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import banner.video.VideoState
import java.util.concurrent.TimeUnit

@Suppress("detekt:MagicNumber")
internal class VideoCountdownModel(
    private val nativeAdModel: NativeAdModel.VideoCountdown,
    private val videoState: VideoState,
) : NativeAdViewModel() {

    /* ----------  helpers on state values  ---------- */
    private val MutableLongState.durationMillis get() = longValue

    private val MutableState<Boolean>.muted get() = value

    private val State<Boolean>.hidden get() = value

    private val State<String>.label get() = value

    private val MutableState<Boolean>.skippable get() = value

    private val MutableState<Boolean>.clickable get() = value

    private val MutableState<Boolean>.expanded get() = value

    private val MutableState<Boolean>.fullscreen get() = value

    @Composable
    override fun ComposedView(modifier: Modifier) {

        // These remember the state holders themselves rather than their values, so later reads
        // inside derivedStateOf pick up updates without anything being recreated.
        val duration = remember { videoState.durationInMillis }
        val skippable = remember { videoState.skippable }
        val clickable = remember { videoState.clickable }
        val isExpanded = remember { videoState.expanded }
        val isFullscreen = remember { videoState.fullscreen }
        val isMuted = remember { videoState.muted }

        // This is recomputed when any of the five flags read inside it changes. The label is
        // hidden while isDisjointFrom returns true for the current paused, interacted, ended,
        // in-ad and error values.
        val shouldHide = remember {
            derivedStateOf {
                nativeAdModel.isVisibleWhen().isDisjointFrom(
                    paused = videoState.pausedState().value,
                    interacted = videoState.interactedState().value,
                    ended = videoState.endedState().value,
                    inAd = videoState.loadedState().value,
                    error = videoState.errorState().value,
                )
            }
        }

        // The text is reformatted only when the duration changes; for example, 65000 ms becomes
        // 01:05.
        val countdownText = remember { derivedStateOf { formatDuration(duration.durationMillis) } }

        AnimatedVisibility(
            !shouldHide.hidden,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CountdownTimer(modifier, countdownText.label)
        }
    }

    @Composable
    private fun CountdownTimer(modifier: Modifier, countdownText: String) {
        // A new TextViewModel wraps the ad model and the current text each time this function
        // composes.
        with(TextViewModel(nativeAdModel, countdownText)) {
            // Each dimension is applied only when the ad model defines it
            ComposedView(
                modifier = modifier
                    .then(nativeAdModel.size?.width?.let { Modifier.width(it.toDouble().dp) } ?: Modifier)
                    .then(nativeAdModel.size?.height?.let { Modifier.height(it.toDouble().dp) } ?: Modifier),
            )
        }
    }

    @Suppress("detekt:MagicNumber")
    private fun formatDuration(millis: Long): String {
        // Hours wrap at 24, so 90000000 ms (25 hours) shows as 1:00:00.
        val hours = TimeUnit.MILLISECONDS.toHours(millis).toInt() % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis).toInt() % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis).toInt() % 60
        // The first branch whose leading unit is nonzero is used: 3725000 ms gives 1:02:05, 65000
        // gives 01:05 and 5000 gives 00:05. An input of -1500 ms gives -1 seconds and so an empty
        // string.
        return when {
            hours > 0 -> String.format("%d:%02d:%02d", hours, minutes, seconds)
            minutes > 0 -> String.format("%02d:%02d", minutes, seconds)
            seconds >= 0 -> String.format("00:%02d", seconds)
            else -> ""
        }
    }
}
