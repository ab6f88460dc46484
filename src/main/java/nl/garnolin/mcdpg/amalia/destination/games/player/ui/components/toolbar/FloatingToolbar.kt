/*
 * Draws a compact floating toolbar: a row with rounded corners that holds a close button and a
 * drag-handle icon, separated by a 1 dp gap. The caller owns the close action, which is passed as
 * onClose straight to the button's click. The preview wraps the toolbar in PreviewTheme and gives
 * it a close action that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview.PreviewTheme

@Composable
@Suppress("LongMethod")
internal fun FloatingToolbar(
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child, so fillMaxHeight on each child
    // gives the button and the icon the same height.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .clip(RoundedCornerShape(5.dp))
    ) {
        CloseButton(onClose)
        // The row has no background of its own, so this gap shows whatever lies behind the toolbar
        // as a thin divider between the two translucent halves.
        Spacer(modifier = Modifier.width(1.dp))
        DragIcon()
    }
}

@Composable
private fun CloseButton(onClose: () -> Unit) {
    // The test tag lets UI tests find and click this button.
    IconButton(
        onClick = onClose,
        modifier = Modifier
            .testTag("CloseButton")
            .fillMaxHeight()
            .background(AmaliaColors.Black.copy(alpha = 0.6f))
    ) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
}

@Composable
private fun DragIcon() {
    // Of the two children, only this icon has a content description, which comes from the shared
    // string keys.
    Icon(
        modifier = Modifier
            .fillMaxHeight()
            .background(AmaliaColors.Black.copy(alpha = 0.6f)),
        painter = painterResource(R.drawable.mcdpg_ic_baseline_drag_indicator),
        tint = Color.White.copy(alpha = 0.5f),
        contentDescription = provideString(StringKey.Common.ContentDescription.Drag)
    )
}

@Preview
@Composable
fun PreviewFloatingToolbar() {
    PreviewTheme {
        FloatingToolbar(modifier = Modifier, onClose = {})
    }
}
