/*
 * Wraps paragraph page data as a section item for the UI to render.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.model

import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastParagraphData

internal sealed interface PodcastSectionData {
    data class Paragraph(
        val data: AmaliaPodcastParagraphData,
    ) : PodcastSectionData
}
