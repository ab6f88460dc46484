package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.ui.graphics.Color

/**
 * Object that contains default values used in the [PodcastPlaylistEmbed] component.
 */
public object PodcastPlaylistEmbedDefaults {

    /**
     * Default background color of the [PodcastPlaylistEmbed].
     */
    public val backgroundColor: Color = Color(color = 0xFF232426)

    /**
     * Default amount of placeholder (skeleton) items.
     */
    public const val SKELETON_ITEM_COUNT: Int = 4

}
