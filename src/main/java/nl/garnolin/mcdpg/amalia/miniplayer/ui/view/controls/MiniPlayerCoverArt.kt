/*
 * Shows a 40dp square cover image that Coil loads asynchronously from the given string, clipped to
 * rounded corners whose radius comes from the miniplayer theme. A preview wrapper renders it
 * centred on a green box inside PreviewRoot, using a dummy model and the default placeholder
 * painter.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme

@Composable
fun MiniplayerCoverArt(
    image: String,
    placeholder: Painter? = previewPlaceholder()
) {

    // Reading the composition local here means a theme change recomposes the image with the new
    // radius.
    val artworkCornerRadius = LocalMiniplayerTheme.current.dimens.artworkCornerRadius

    AsyncImage(
        model = image,
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(artworkCornerRadius)),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        placeholder = placeholder,
    )
}

@Composable
fun PreviewMiniplayerCoverArt(theme: PreviewTheme) {
    PreviewRoot(theme) {
        // The green backdrop makes the clipped corners visible in the preview.
        Box(modifier = Modifier.background(Color.Green), contentAlignment = Alignment.Center) {
            MiniplayerCoverArt(
                image = "none",
            )
        }
    }
}
