/*
 * Converts every playlist in the response with GameListConverter and wraps them, in the same
 * order, as an immutable list in GamePlaylists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePlaylists
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePlaylistsDto

internal class GamePlaylistsConverter(
    private val gameListConverter: GameListConverter,
) {
    fun from(dto: GamePlaylistsDto): GamePlaylists =
        GamePlaylists(playlists = dto.playlists.map(gameListConverter::from).toImmutableList())
}
