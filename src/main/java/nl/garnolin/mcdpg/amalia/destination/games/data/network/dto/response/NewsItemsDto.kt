/*
 * JSON of the games destination's news list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class NewsItemsDto(
    val newsItems: List<NewsItemDto>,
) {
    /**
     * One news item; title and url are required, while label and image are optional.
     */
    @Serializable
    data class NewsItemDto(
        val title: String,
        val label: String = "",
        val url: String,
        val image: ImageDto? = null,
    )
}
