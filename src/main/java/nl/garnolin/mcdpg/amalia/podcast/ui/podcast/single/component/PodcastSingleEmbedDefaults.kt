package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.ui.graphics.Color

/**
 * Default values for the single podcast embed.
 */
object PodcastSingleEmbedDefaults {

    /**
     * Default background color.
     */
    val backgroundColor = Color(0xFF333333)

    /**
     * Background color for the image.
     */
    val imageBackgroundColor = Color(0x20000000)
}
