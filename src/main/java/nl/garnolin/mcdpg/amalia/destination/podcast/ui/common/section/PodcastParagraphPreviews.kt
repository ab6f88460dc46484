/*
 * Stores a composable lambda as a value; it renders PodcastParagraph with the shared sample text.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.section

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.preview.getPreviewParagraphData

internal object PodcastParagraphPreviews {
    val previewPodcastParagraph = @Composable {
        PodcastParagraph(getPreviewParagraphData())
    }
}
