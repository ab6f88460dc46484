/*
 * Shows a video frame for the intent, passing the optional state listener through and adapting a
 * fullscreen delegate that takes no view to the view-based delegate the frame expects.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.frame

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.MCDPGVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.model.AmaliaVideoFullscreenDelegate
import nl.garnolin.mcdpg.amalia.video.modern.ui.model.AmaliaVideoStateListener
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.VideoView
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoFullscreenDelegate

@Composable
fun AmaliaVideoFrame(
    intent: MCDPGVideoIntent,
    modifier: Modifier = Modifier,
    stateListener: AmaliaVideoStateListener? = null,
    fullscreenDelegate: AmaliaVideoFullscreenDelegate? = null,
) {
    // Without a fullscreen delegate, null is passed as the frame's delegate rather than an
    // adapter.
    VideoFrame(
        intent = intent,
        modifier = modifier,
        delegate = fullscreenDelegate?.let { listener ->
            object : VideoFullscreenDelegate {
                // The VideoView argument is dropped, and the delegate's own Boolean result is
                // returned unchanged.
                override fun enterFullscreen(view: VideoView): Boolean = listener.enterFullscreen()

                override fun exitFullscreen(view: VideoView): Boolean = listener.exitFullscreen()
            }
        },
        listener = stateListener,
    )
}
