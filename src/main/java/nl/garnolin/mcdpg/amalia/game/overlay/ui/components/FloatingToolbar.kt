/*
 * Draws a small rounded toolbar with a close button on the left and a drag indicator icon on the
 * right. FloatingToolbar clips a Row to 5dp corners and sizes its height with IntrinsicSize.Max.
 * Both children use fillMaxSize, so they stretch to the tallest child's height. The caller's
 * modifier is applied before these settings. onClose goes unchanged to the IconButton's onClick,
 * and no other state is held.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.overlay.R
import nl.garnolin.mcdpg.amalia.game.overlay.ui.preview.PreviewTheme

@Composable
private fun CloseButton(onClose: () -> Unit) {
    // The button shows a white close icon on its translucent black background.
    IconButton(
        onClick = onClose,
        modifier =
        Modifier
            .fillMaxSize()
            .background(AmaliaColors.Black.copy(alpha = 0.6f)),
    ) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = provideString(StringKey.Common.ContentDescription.Close),
            tint = AmaliaColors.White,
        )
    }
}

/**
 * The drag indicator has no click or drag handler of its own. Its black icon at half alpha sits on
 * the same 60% black background as the close button.
 */
@Composable
private fun DragIcon() {
    Icon(
        painter = painterResource(R.drawable.mcdpg_ic_baseline_drag_indicator),
        contentDescription = provideString(StringKey.Common.ContentDescription.Drag),
        modifier =
        Modifier
            .fillMaxSize()
            .background(AmaliaColors.Black.copy(alpha = 0.6f)),
        tint = Color.Black.copy(alpha = 0.5f),
    )
}

@Composable
fun FloatingToolbar(onClose: () -> Unit, modifier: Modifier = Modifier) {
    // Without the intrinsic height, each fillMaxSize child would take the full incoming max
    // height. Clipping after the height step rounds the corners of the sized row.
    val toolbarModifier =
        modifier
            .height(IntrinsicSize.Max)
            .clip(RoundedCornerShape(5.dp))

    Row(
        modifier = toolbarModifier,
    ) {
        CloseButton(onClose)
        // The Row has no background, so this 1dp gap shows whatever lies behind the toolbar
        // between the two darkened halves.
        Spacer(Modifier.width(1.dp))
        DragIcon()
    }
}

@Preview
@Composable
fun PreviewFloatingToolbar() {
    // PreviewTheme supplies theming, and the empty lambda makes the close button do nothing in the
    // preview.
    PreviewTheme {
        FloatingToolbar(onClose = {})
    }
}
