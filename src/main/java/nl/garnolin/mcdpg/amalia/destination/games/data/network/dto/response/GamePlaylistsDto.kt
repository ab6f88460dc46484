/*
 * JSON of the playlists, each a titled GameListDto.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GamePlaylistsDto(
    val playlists: List<GameListDto>,
)
