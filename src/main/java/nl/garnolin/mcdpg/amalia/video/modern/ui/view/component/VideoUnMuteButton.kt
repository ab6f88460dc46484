package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import f0.b0_2
import t1.u4_2
import y0.o_2

@PreviewInFreestyle
@Composable
fun PreviewVideoUnMuteButton() {
    // The no-op handler previews the default styling only.
    VideoUnMuteButton(onClick = {})
}

@Composable
internal fun VideoUnMuteButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: b0_2 = VideoControlButtonDefaults.contentPadding,
    colors: o_2 = VideoControlButtonDefaults.buttonColors(),
    shape: u4_2 = VideoControlButtonDefaults.shape,
) {
    // The button holds no mute state. Tapping only calls onClick, so the caller must handle
    // unmuting and hiding the button.
    VideoActionButton(
        onClick = onClick,
        modifier = modifier,
        contentPadding = contentPadding,
        colors = colors,
        shape = shape,
    ) {
        Icon(nl.garnolin.mcdpg.amalia.video.modern.core.R.drawable.amalia_video_ic_volume_off_24)
    }
}
