/*
 * Builds a toolbar whose content is an optional image, handing color and back handling to Toolbar.
 * It also has a preview that feeds it a drawable resource, and previewImageToolbarLambda1 calls
 * that preview for the component browser.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.ui.R

/**
 * Passes color and onBack straight to Toolbar; when image is null the content lambda emits
 * nothing, so the toolbar shows no image.
 */
@Composable
fun ImageToolbar(
    color: Color,
    image: Painter?,
    onBack: () -> Unit,
) {
    Toolbar(color, onBack) {
        if (image != null) {
            // With a null content description, accessibility services treat the image as
            // decorative; heightIn caps it at 45 dp with no minimum height.
            Image(
                painter = image,
                contentDescription = null,
                modifier =
                    Modifier.heightIn(max = 45.dp),
            )
        }
    }
}

@Composable
@Preview
fun PreviewImageToolbar() {
    // Uses a black background and an empty back action, so pressing back in the preview does
    // nothing.
    ImageToolbar(
        color = Color.Black,
        image = painterResource(id = R.drawable.googleg_disabled_color_18),
        onBack = { },
    )
}
