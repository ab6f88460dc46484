/*
 * Bundles the three favourite callbacks a UI needs, so they can be passed around as one value.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

data class FavouritesParameters(
    val isFavourite: (String) -> Flow<Boolean>,
    val onFavouriteClick: (Favourite) -> Unit,
    val onToggleFavourite: (Favourite, Boolean) -> Unit,
) {
    companion object {
        /**
         * No-op default: clicks and toggles do nothing, and every series reports not favourite
         * through a single-value flow.
         */
        val EMPTY = FavouritesParameters(
            onFavouriteClick = { _ -> },
            isFavourite = { _ -> flowOf(false) },
            onToggleFavourite = { _, _ -> }
        )
    }
}
