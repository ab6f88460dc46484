/*
 * Maps each section of a podcast page, one to one and in order, into an immutable list of
 * paragraph items, from composable code only.
 */
@file:JvmName("PodcastSectionDataKt")

package nl.garnolin.mcdpg.amalia.destination.podcast.ui.model

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastPageData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastParagraphData

@Composable
internal fun AmaliaPodcastPageData.mapSections(): ImmutableList<PodcastSectionData.Paragraph> {
    // The when has no else branch, so adding a section subtype breaks compilation until it gets a
    // case here.
    return sections
        .map { content ->
            when (content) {
                is AmaliaPodcastParagraphData -> PodcastSectionData.Paragraph(data = content)
            }
        }
        .toImmutableList()
}
