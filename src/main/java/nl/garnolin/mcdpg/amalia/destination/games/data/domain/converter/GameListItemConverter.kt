/*
 * Maps one game tile to GameListItem, copying its texts and premium flag and passing the icon to
 * ImageConverter, so a missing icon yields an Image with null src.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameListItemDto

internal class GameListItemConverter(
    private val imageConverter: ImageConverter,
) {
    fun from(dto: GameListItemDto): GameListItem =
        GameListItem(
            gameId = dto.gameId,
            title = dto.title,
            subtitle = dto.subtitle,
            icon = imageConverter.from(dto.icon),
            isPremium = dto.isPremium,
        )
}
