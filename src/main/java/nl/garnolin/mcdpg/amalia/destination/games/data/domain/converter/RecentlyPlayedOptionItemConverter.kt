/*
 * Maps one recently played teaser to RecentlyPlayedOptionItem, copying id and texts and passing
 * the icon to ImageConverter, so a missing icon gives an Image with null src.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.RecentlyPlayedOptionsDto

internal class RecentlyPlayedOptionItemConverter(
    private val imageConverter: ImageConverter,
) {
    fun from(dto: RecentlyPlayedOptionsDto.RecentlyPlayedOptionItemDto): RecentlyPlayedOptionItem =
        RecentlyPlayedOptionItem(
            gameId = dto.gameId,
            title = dto.title,
            subtitle = dto.subtitle,
            icon = imageConverter.from(dto.icon),
        )
}
