/*
 * Wraps each featured list from the response, converted by GameListConverter, in GameFeatured,
 * keeping the response's order as an immutable list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameFeatured
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameFeaturedDto

internal class GameFeaturedConverter(
    private val gameListConverter: GameListConverter,
) {
    fun from(dto: GameFeaturedDto): GameFeatured =
        GameFeatured(featured = dto.featured.map(gameListConverter::from).toImmutableList())
}
