/*
 * Maps a detail page hero to a Favourite, copying series id, title, image, description and content
 * count, with the fifth constructor argument null.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

internal fun DetailPageItem.Hero.toFavourite() = Favourite(
    seriesId,
    title,
    imageUrl,
    description,
    null,
    contentCount
)
