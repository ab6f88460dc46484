/*
 * Wraps the shared Toolbar so its content is one line of styled text, passing color, icon tint,
 * back-button state and the back callback through unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
internal fun TextToolbar(
    color: Color,
    text: String,
    iconTint: Color,
    onBackEnabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.h6,
    onBack: () -> Unit
) {
    Toolbar(
        color = color,
        iconTint = iconTint,
        onBackEnabled = onBackEnabled,
        onBack = onBack,
    ) {
        // Unless the caller passes textStyle, the text uses the current theme's h6 style.
        Text(text = text, style = textStyle)
    }
}

@Composable
internal fun PreviewTextToolbar() {
    // Leaves onBackEnabled and textStyle at their defaults, and the back action does nothing.
    TextToolbar(
        color = Color.Red,
        text = "Title",
        iconTint = Color.White,
        onBack = {},
    )
}
