/*
 * Converts a titled game list, such as a featured row or a playlist, turning each item through
 * GameListItemConverter and keeping just the tracking slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameListDto

internal class GameListConverter(
    private val gameListItemConverter: GameListItemConverter,
) {
    fun from(dto: GameListDto): GameList =
        GameList(
            title = dto.title,
            items = dto.items.map(gameListItemConverter::from).toImmutableList(),
            trackingVariables = GameList.TrackingVariables(slug = dto.trackingVariables.slug),
        )
}
