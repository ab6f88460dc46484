/*
 * Draws a compact, fixed-height button for video overlays. VideoActionButton wraps a Material3
 * Button and lays its slot content out in a centered row. Its padding, colors, text style and
 * shape default to VideoControlButtonDefaults. Any text inside picks up the shared text style,
 * recolored to the button's content color. A preview renders one instance with empty content.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * With an empty content slot, the preview shows only the bare 30 dp container inside 5 dp of
 * padding.
 */
@Composable
@Preview
fun PreviewVideoControlButton() {
    Box(
        modifier = Modifier.padding(5.dp),
    ) {
        VideoActionButton(onClick = {}, content = {})
    }
}

@Composable
internal fun VideoActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = VideoControlButtonDefaults.ContentPadding,
    colors: ButtonColors = VideoControlButtonDefaults.buttonColors(),
    textStyle: TextStyle = VideoControlButtonDefaults.TextStyle,
    shape: Shape = VideoControlButtonDefaults.Shape,
    content: @Composable RowScope.() -> Unit,
) {
    // The 30 dp height is chained after the caller's modifier rather than offered as a parameter.
    Button(
        onClick = onClick,
        modifier = modifier.height(30.dp),
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // Slot items sit 5 dp apart and are centered both ways, so an icon and a label appear side
        // by side in the middle.
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Button supplies LocalContentColor from colors, and copy replaces any color set in
            // textStyle with it, so text follows the button's content color.
            CompositionLocalProvider(
                LocalTextStyle provides textStyle.copy(color = LocalContentColor.current),
            ) { content() }
        }
    }
}
