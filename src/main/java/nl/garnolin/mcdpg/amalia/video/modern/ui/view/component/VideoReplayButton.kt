/*
 * Supplies a replay control that passes its click handler, modifier, padding, colors and shape
 * unchanged to VideoActionButton, with mCDPGVideoReplayButtonStateText as content; the preview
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
fun PreviewVideoReplayButton() {
    VideoReplayButton(onClick = {})
}

/**
 * Every styling parameter defaults to VideoControlButtonDefaults, so callers override only what
 * should differ from the shared control button look.
 */
@Composable
internal fun VideoReplayButton(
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
        // The replay icon and label.
        mCDPGVideoReplayButtonStateText()
    }
}
