/*
 * Shows a video frame for the intent and routes its fullscreen enter and exit requests to the host
 * container found on the current Android context.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.embed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.MCDPGVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.frame.VideoFrame
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.VideoView
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoFullscreenDelegate

@Composable
fun MCDPGVideoEmbed(
    intent: MCDPGVideoIntent,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    VideoFrame(
        intent = intent,
        modifier = modifier,
        delegate = object : VideoFullscreenDelegate {
            // Yields false when the context has no host or the host refuses, for example when the
            // view has no parent ViewGroup.
            override fun enterFullscreen(view: VideoView): Boolean =
                context.videoEmbedHost?.enterFullscreen(view) ?: false

            override fun exitFullscreen(view: VideoView): Boolean =
                context.videoEmbedHost?.exitFullscreen(view) ?: false
        },
    )
}
