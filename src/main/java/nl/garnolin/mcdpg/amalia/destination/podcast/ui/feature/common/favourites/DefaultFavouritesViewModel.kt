/*
 * Connects UI favourite toggles to FavouriteSeriesUseCase. isFavourite hands back the use case's
 * per-series Flow unchanged. onToggleFavourite launches a coroutine in viewModelScope that deletes
 * or saves the series, then reports the resulting state to the tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.FavouriteSeriesUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

internal class DefaultFavouritesViewModel(
    private val useCase: FavouriteSeriesUseCase,
    private val trackingReducer: PodcastDestinationInteractionTrackingReducer
) : ViewModel(), FavouritesViewModel {
    override fun isFavourite(seriesId: String): Flow<Boolean> =
        useCase.isFavourite(seriesId)

    override fun onToggleFavourite(favourite: Favourite, isFavourite: Boolean) {
        viewModelScope.launch {
            // isFavourite is the state before the click, so true means remove; tracking receives
            // the new state, which is false after a delete and true after a save.
            if (isFavourite) {
                useCase.deleteSeries(favourite.id)
                trackingReducer.onFavouriteClick(favourite.id, false)
            } else {
                useCase.saveSeries(favourite)
                trackingReducer.onFavouriteClick(favourite.id, true)
            }
        }
    }
}
