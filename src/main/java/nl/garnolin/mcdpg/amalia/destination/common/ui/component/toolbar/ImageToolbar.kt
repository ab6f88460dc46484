/*
 * Draws a toolbar whose content is an optional image, passing color, icon tint and back handling
 * straight to Toolbar; the preview renders it with a bundled drawable.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.common.ui.R

@Composable
fun ImageToolbar(
    color: Color,
    image: Painter?,
    iconTint: Color,
    onBackEnabled: Boolean = true,
    onBack: () -> Unit
) {
    Toolbar(
        color = color,
        iconTint = iconTint,
        onBackEnabled = onBackEnabled,
        onBack = onBack
    ) {
        val imageToShow = image
        // A null image leaves the content slot empty, so Toolbar still gets its settings but shows
        // no image.
        if (imageToShow != null) {
            // A null contentDescription marks the image as decorative for accessibility; the 16dp
            // vertical padding spaces it from the toolbar edges.
            Image(
                painter = imageToShow,
                contentDescription = null,
                modifier = Modifier.padding(vertical = 16.dp)
            )
        }
    }
}

@DefaultPreviews
@Composable
fun PreviewImageToolbar() {
    ImageToolbar(
        color = Color.g(),
        image = painterResource(id = R.drawable.googleg_disabled_color_18),
        iconTint = Color.j(),
        onBack = {}
    )
}
