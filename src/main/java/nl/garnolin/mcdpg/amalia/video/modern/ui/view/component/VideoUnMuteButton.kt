/*
 * Supplies an unmute control that passes its click handler, modifier, padding, colors and shape
 * unchanged to VideoActionButton, with mCDPGVideoUnMuteButtonStateText as content; the preview
 * renders it with a no-op click.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.ui.graphics.Shape

@PreviewInFreestyle
@Composable
fun PreviewVideoUnMuteButton() {
    VideoUnMuteButton(onClick = {})
}

@Composable
internal fun VideoUnMuteButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = VideoControlButtonDefaults.ContentPadding,
    colors: ButtonColors = VideoControlButtonDefaults.buttonColors(),
    shape: Shape = VideoControlButtonDefaults.Shape,
) {
    VideoActionButton(
        onClick = onClick,
        modifier = modifier,
        contentPadding = contentPadding,
        colors = colors,
        shape = shape,
    ) {
        // The label is the only part that differs from the replay button, so both share the same
        // defaults and button behaviour.
        mCDPGVideoUnMuteButtonStateText()
    }
}
