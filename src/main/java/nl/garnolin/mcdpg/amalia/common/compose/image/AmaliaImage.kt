/*
 * Shows a remote image through Coil, with the preview placeholder while loading.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder

/**
 * A remote image of the SDK's screens; previews show the placeholder.
 */
@Composable
internal fun AmaliaImage(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // The image is marked as decorative: with no content description, accessibility services skip
    // it.
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier,
        placeholder = previewPlaceholder(),
        contentScale = contentScale,
    )
}
