package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.ui.graphics.Color

/**
 * Object that contains default values used in the playlist embed header.
 */
internal object PodcastPlaylistEmbedHeaderDefaults {

    /**
     * ARGB black with alpha 0x20, which is 32 of 255 (about 13%) opacity.
     */
    val imageBackgroundColor: Color = Color(color = 0x20000000)
}
