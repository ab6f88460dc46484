/*
 * Holds one composable lambda that shows a string image model as a cropped square picture with
 * rounded corners, inset 15 dp from each side.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder

// Square, rounded image content shown by an AnimatedContent keyed on the image model
internal object ComposableSingletonsCurrentAudioSectionMain {
    /**
     * The String handed in by the AnimatedContent becomes the image model, so a new string swaps
     * the picture through the content transition.
     */
    val lambda1: @Composable AnimatedContentScope.(String) -> Unit = { videoDescription ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
        ) {
            // aspectRatio(1f) after fillMaxWidth sets height equal to width, so a 360 dp-wide box
            // minus 30 dp of padding gives a 330 by 330 dp image that Crop fills without bars.
            AsyncImage(
                model = videoDescription,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(10.dp)),
                placeholder = previewPlaceholder(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
