package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.ui.graphics.Color

/**
 * Defaults for podcast skeleton items.
 */
object PodcastPlaylistEmbedSkeletonItemDefaults {
    /**
     * Fully opaque placeholder colour shared by every skeleton item.
     */
    val color: Color = Color(0xFF3A3B3D)
}
