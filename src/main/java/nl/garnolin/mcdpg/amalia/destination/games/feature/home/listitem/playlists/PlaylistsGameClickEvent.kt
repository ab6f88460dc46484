package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

/**
 * A click on a game of a playlist, with its position in the playlist and the playlist's slug.
 */
data class PlaylistsGameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val playlistSlug: String,
)
