/*
 * Wraps the generic favourite use cases for the Series type and reports each change to the
 * platform message handler. isFavourite exposes a flow of the stored state, while save and delete
 * each finish the storage call before sending an Added or Removed message.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage

internal class FavouriteSeriesUseCase(
    private val getStateUseCase: GetFavouriteStateUseCase,
    private val saveUseCase: SaveFavouriteUseCase,
    private val deleteUseCase: DeleteFavouriteUseCase,
    private val messageHandler: MCDPGPlatformMessageHandler
) {
    fun isFavourite(seriesId: String): Flow<Boolean> =
        getStateUseCase.isFavourite(seriesId, FavouriteType.Series)

    suspend fun saveSeries(favourite: Favourite) {
        // The Added message is sent only after saveUseCase returns, so if saving throws, no
        // message is sent.
        saveUseCase(favourite, FavouriteType.Series)
        messageHandler.onMessage(MCDPGPlatformMessage.Favourite.Series.Added)
    }

    suspend fun deleteSeries(seriesId: String) {
        // Removal is keyed by seriesId alone, together with the Series type. Removed is sent only
        // after the delete call returns.
        deleteUseCase(seriesId, FavouriteType.Series)
        messageHandler.onMessage(MCDPGPlatformMessage.Favourite.Series.Removed)
    }
}
