/*
 * Hosts the ad's video player, an Android view, inside Compose, and pauses or resumes it as it
 * moves in and out of the window. The player is created once and stored in the shared VideoState,
 * so recompositions reuse it. It is added to the layout only after VideoState reports it loaded.
 */
package banner.viewmodel

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import banner.common.AdListener2
import banner.video.VideoPlayerView
import banner.video.VideoState
import be.pellatix.advertising.banner.privivan.model.NativeAdModel

internal class VideoViewModel(
    private val nativeAdModel: NativeAdModel.Video,
    private val adResponseListener: AdListener2,
    private var videoState: VideoState,
    private var adTag: String?,
    private var autoplay: Boolean,
    private var muted: Boolean,
    private val lifecycle: Lifecycle,
) : NativeAdViewModel() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        val view = LocalContext.current
        // Creates and initializes the player only while VideoState holds none; the !! below relies
        // on this assignment.
        if (videoState.playerView().value == null) {
            videoState.playerView().value =
                VideoPlayerView.create(view, adResponseListener, videoState, adTag, autoplay, muted, lifecycle)
                    .apply { initialize() }
        }
        ImaManagerView(videoState.playerView().value!!)
    }

    @Composable
    fun ImaManagerView(content: VideoPlayerView) {
        val imaState by remember { videoState.loadedState() }

        if (imaState) {
            // onRelease pauses and clears the visible flag, so the next placement that finds the
            // view visible sees a change and resumes it.
            AndroidView(
                factory = { content },
                modifier =
                    Modifier
                        .onPlaced { coords ->
                            val visible = coords.isViewVisibleInWindow(content)
                            // Comparing with the stored flag means repeated placements at
                            // unchanged visibility do not call resume or pause again.
                            if (videoState.visibleState().value != visible) {
                                if (visible) content.resume()
                                else content.pause()
                                videoState.visibleState().value = visible
                            }
                        },
                onReset = {},
                onRelease = {
                    content.pause()
                    videoState.visibleState().value = false
                },
            )
        }
    }

    // Check overlap between composable bounds and window bounds
    private fun androidx.compose.ui.geometry.Rect.overlapsWindowHeight(screenLimit: Rect): Boolean =
        top < screenLimit.bottom && screenLimit.top < bottom

    /**
     * Only vertical overlap is tested, so horizontal position never affects the result.
     */
    private fun LayoutCoordinates.isViewVisibleInWindow(view: View): Boolean {
        if (!isAttached) return false

        // Get global visible rectangle to detect movement outside window
        if (!view.getGlobalVisibleRect(Rect())) return false

        // Get the window's visible frame size
        val windowRect = Rect()
        view.getWindowVisibleDisplayFrame(windowRect)

        // Strict comparisons count bounds that only touch the frame edge as hidden: bounds
        // 100..300 against frame 0..200 overlap, but 200..300 does not.
        return boundsInWindow().overlapsWindowHeight(windowRect)
    }
}
