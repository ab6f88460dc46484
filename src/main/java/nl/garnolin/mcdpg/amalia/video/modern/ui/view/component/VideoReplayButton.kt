package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import f0.b0_2
import t1.u4_2
import y0.o_2

@PreviewInFreestyle
@Composable
fun PreviewVideoReplayButton() {
    VideoReplayButton(onClick = {})
}

@Composable
internal fun VideoReplayButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: b0_2 = VideoControlButtonDefaults.contentPadding,
    colors: o_2 = VideoControlButtonDefaults.buttonColors(),
    shape: u4_2 = VideoControlButtonDefaults.shape,
) {
    // Padding, colors and shape pass straight through, so overrides behave as on any other action
    // button.
    VideoActionButton(
        onClick = onClick,
        modifier = modifier,
        contentPadding = contentPadding,
        colors = colors,
        shape = shape,
    ) {
        // The drawable comes from the core module's resources.
        Icon(nl.garnolin.mcdpg.amalia.video.modern.core.R.drawable.amalia_video_ic_replay_24)
    }
}
