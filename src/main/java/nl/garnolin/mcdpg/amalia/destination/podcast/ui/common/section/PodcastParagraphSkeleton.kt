/*
 * Draws the loading placeholder for a paragraph section as a rectangular skeleton box that spans
 * the full width and is at least 240 dp tall, plus a preview of it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.section

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton.PodcastSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot

/**
 * The skeleton placeholder for [PodcastParagraph].
 *
 * @param modifier Optional modifier to adjust this composable.
 */
@Composable
public fun PodcastParagraphSkeleton(
    modifier: Modifier = Modifier
) {
    // Padding comes after the minimum size, so the 10 dp inset falls inside the 240 dp height
    // rather than adding to it; it mirrors the outer 10 dp padding of PodcastParagraph.
    PodcastSkeletonBox(
        shape = RectangleShape,
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 240.dp)
            .padding(10.dp)
    )
}

@Preview
@Composable
fun PreviewPodcastParagraphSkeleton() {
    PreviewRoot {
        PodcastParagraphSkeleton(Modifier.fillMaxWidth())
    }
}
