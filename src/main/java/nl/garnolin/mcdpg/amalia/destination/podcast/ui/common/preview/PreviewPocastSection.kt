/*
 * Builds sample paragraph data for previews from three medium lorem ipsum passages, with a blank
 * line between each pair.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.preview

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastParagraphData

internal fun getPreviewParagraphData() = AmaliaPodcastParagraphData(
    listOf(
        AmaliaLoremIpsum.medium,
        AmaliaLoremIpsum.medium,
        AmaliaLoremIpsum.medium
    ).joinToString(separator = "\n\n")
)
