/*
 * Draws the miniplayer's optional backdrop. When the flag is set, it loads the image through Coil
 * with a blur transformation and a crossfade, crops it to fill its Box, and lays a
 * half-transparent black layer over it. When the flag is clear it emits nothing. The preview takes
 * the flag from a preview theme, so both states can be rendered.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import transformations.BlurTransformation
import coil.compose.AsyncImage
import coil.request.ImageRequest
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholderBlur
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme

@Composable
internal fun MiniplayerBackground(
    image: String,
    isBackgroundImageShown: Boolean,
    modifier: Modifier = Modifier,
    placeholder: Painter? = previewPlaceholderBlur()
) {
    // With the flag false no Box is composed, so the modifier passed in is unused and the caller's
    // layout receives no element from this call.
    if (isBackgroundImageShown) {
        val ctx = LocalContext.current
        val transformation = BlurTransformation(ctx, 8f, 40f)
        // The request is rebuilt on every recomposition, and Coil applies the blur while loading,
        // before the result is displayed.
        val request = ImageRequest
            .Builder(ctx)
            .data(image)
            .transformations(listOf(transformation))
            .crossfade(true)
            .build()
        Box(modifier = modifier) {
            // The placeholder painter shows until the request completes; fillMaxSize with Crop
            // makes the image cover the whole Box, cutting off any overflow rather than leaving
            // empty bands.
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = placeholder,
                contentScale = ContentScale.Crop
            )
            // Darkening overlay on top of the blurred image
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
            )
        }
    }
}

@Composable
fun PreviewMiniplayerBackground(
    theme: PreviewTheme
) {
    val showBackgroundImage = theme.createThemeData().values.showBackgroundImage
    PreviewRoot(theme = theme) {
        MiniplayerBackground(
            image = "",
            isBackgroundImageShown = showBackgroundImage
        )
    }
}
