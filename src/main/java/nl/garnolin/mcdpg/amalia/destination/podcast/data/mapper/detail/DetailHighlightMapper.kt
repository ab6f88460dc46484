/*
 * Copies a hero component's fields into the detail page's hero item, pairing the component's own
 * content id with the series id given by the caller.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail

import nl.garnolin.mcdpg.amalia.destination.common.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem

internal class DetailHighlightMapper {

    fun mapToDetailHero(podcastSeriesId: String, hero: HeroComponent): DetailPageItem.Hero {
        return with(hero) {
            DetailPageItem.Hero(
                podcastId = contentId,
                recordId = podcastSeriesId,
                title = title.orEmpty(),
                description = description.orEmpty(),
                imageUrl = posterImage?.buildUrl().orEmpty(),
                backgroundImageUrl = backgroundImage?.buildUrl().orEmpty(),
                callToActionText = callToActionText.orEmpty(),
                contentCount = contentCount ?: 0
            )
        }
    }
}
