/*
 * Maps a NewsItemsDto response into the NewsItems domain model. Each entry's title, label and url
 * are copied one to one, and its image is converted by the injected ImageConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.NewsItemsDto

internal class NewsItemsConverter(
    private val imageConverter: ImageConverter,
) {
    private fun toDomain(dto: NewsItemsDto.NewsItemDto): NewsItem =
        NewsItem(
            title = dto.title,
            label = dto.label,
            url = dto.url,
            image = imageConverter.from(dto.image),
        )

    fun from(dto: NewsItemsDto): NewsItems =
        NewsItems(
            newsItems = dto.newsItems.map(::toDomain).toImmutableList(),
        )
}
