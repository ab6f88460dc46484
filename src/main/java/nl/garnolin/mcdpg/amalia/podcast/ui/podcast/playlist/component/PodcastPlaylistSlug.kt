package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

/**
 * Which playlist an embed shows: its show's slug and the playlist's slug within that show.
 */
data class PodcastPlaylistSlug(
    val showSlug: String,
    val playlistSlug: String,
)
