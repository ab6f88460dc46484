/*
 * JSON of the featured game lists, each a GameListDto.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GameFeaturedDto(
    val featured: List<GameListDto>,
)
