package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * Whether a series is a favourite, and adding or removing it; the pages' view models delegate to
 * one [DefaultFavouritesViewModel].
 */
interface FavouritesViewModel {
    fun isFavourite(seriesId: String): Flow<Boolean>

    fun onToggleFavourite(favourite: Favourite, isFavourite: Boolean)
}
