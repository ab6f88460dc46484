/*
 * Shows a remote image as rounded cover art. Coil's AsyncImage loads the URL asynchronously and
 * fills a Box whose size comes from the caller's modifier. The preview renders it inside
 * PreviewRoot at a fixed size.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot

/**
 * The placeholder defaults to previewPlaceholder() and can be overridden or set to null. The
 * caller's modifier sets the size, because the image only fills the box it is given.
 */
@Composable
internal fun CoverArt(
    imageUrl: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholder: Painter? = previewPlaceholder(),
) {
    // Clipping the Box to 5dp rounded corners also trims the corners of the cropped image inside
    // it.
    Box(modifier = modifier.clip(RoundedCornerShape(5.dp))) {
        // ContentScale.Crop scales the image to cover the whole box while keeping its aspect
        // ratio, and cuts off whatever overflows.
        AsyncImage(
            model = imageUrl,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            placeholder = placeholder,
            contentScale = ContentScale.Crop,
        )
    }
}

@Preview
@Composable
fun PreviewCoverArt() {
    PreviewRoot {
        // Gives the preview a fixed 100dp square to render in.
        CoverArt(imageUrl = "", modifier = Modifier.size(100.dp))
    }
}
