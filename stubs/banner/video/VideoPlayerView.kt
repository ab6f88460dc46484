// Stand-in for the native video ad's player view (an IMA/ExoPlayer view on a device; the IMA SDK and a
// video renderer are not here): a plain, black view of the video's place that plays nothing. It takes
// the ad's VAST, says that the ad has loaded (or, without a VAST, that it failed), and keeps the
// shared VideoState's pause and sound as a player would.
package banner.video

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Lifecycle
import banner.common.AdListener2

class VideoPlayerView private constructor(
    context: Context,
    private val videoState: VideoState,
    private val adTag: String?,
    private val autoplay: Boolean,
    private val muted: Boolean,
) : View(context) {

    fun initialize() {
        setBackgroundColor(Color.BLACK)
        contentDescription = "Video ad"
        videoState.mutedState().value = muted
        videoState.pausedState().value = !autoplay
        if (adTag.isNullOrEmpty()) videoState.errorState().value = true
        else videoState.loadedState().value = true
    }

    fun resume() {
        if (autoplay || videoState.interactedState().value) videoState.pausedState().value = false
    }

    fun pause() {
        videoState.pausedState().value = true
    }

    companion object {
        fun create(
            context: Context,
            adResponseListener: AdListener2,
            videoState: VideoState,
            adTag: String?,
            autoplay: Boolean,
            muted: Boolean,
            lifecycle: Lifecycle,
        ) = VideoPlayerView(context, videoState, adTag, autoplay, muted)
    }
}
