/*
 * Stores a composable lambda that shows PodcastParagraphSkeleton at a fixed size.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.section

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PodcastParagraphSkeletonPreviews {
    val previewPodcastParagraphSkeleton = @Composable {
        // The size comes only from this modifier: 240 dp tall and as wide as the parent.
        PodcastParagraphSkeleton(
            modifier = Modifier
                .height(240.dp)
                .fillMaxWidth()
        )
    }
}
