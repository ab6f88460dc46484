/*
 * Shows a circular 150 dp image badge. A clipped, bordered Box centres an AsyncImage, and that
 * image loads either a bundled resource or a remote URL.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource

@Composable
internal fun SuccessImage(imageResource: AmaliaImageResource, backgroundColor: Color) {
    // The clip comes before the border, so both the content and the 5 dp outline follow the same
    // circle.
    Box(
        modifier = Modifier
            .size(150.dp)
            .clip(CircleShape)
            .border(width = 5.dp, color = Color.j(), shape = CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // A Local resource passes its resId straight to AsyncImage. A Url source builds an
        // ImageRequest with a crossfade from the composition's context. The background is applied
        // before the padding, so colour fills the whole 150 dp circle while the image fits into
        // the inner 90 dp (150 − 2 × 30).
        AsyncImage(
            model = when (imageResource) {
                is AmaliaImageResource.Local -> imageResource.resId
                is AmaliaImageResource.Url -> ImageRequest.Builder(LocalContext.current).data(imageResource.url).crossfade(true).build()
            },
            contentDescription = null,
            modifier = Modifier
                .background(color = backgroundColor)
                .fillMaxSize()
                .padding(30.dp),
            contentScale = ContentScale.Fit,
        )
    }
}
