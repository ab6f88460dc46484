/*
 * Stacks the cropped, blurred artwork under a translucent box of the same size, so the caller's
 * modifier alone decides how large the background is.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * The series' artwork, blurred and faded with the theme's albumArtFade, as the background of the
 * series page's header.
 */
@Composable
internal fun BlurredAlbumArt(
    albumArtAssetUrl: String,
    modifier: Modifier = Modifier,
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    // Both children use `matchParentSize`, which does not add to the `Box`'s own size, so the
    // modifier must give the `Box` a size or the art shrinks to the minimum constraints.
    Box(modifier = modifier) {
        AsyncImage(
            model = albumArtAssetUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.matchParentSize().blur(BLUR_RADIUS),
        )
        // Drawn after the image, so the fade lies on top of it.
        Box(modifier = Modifier.matchParentSize().background(colors.albumArtFade))
    }
}

private val BLUR_RADIUS = 40.dp
