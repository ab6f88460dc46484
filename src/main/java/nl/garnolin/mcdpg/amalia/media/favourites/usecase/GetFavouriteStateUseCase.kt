package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

/** Whether an id is saved as a favourite of a type, again each time the favourites change. */
internal class GetFavouriteStateUseCase(private val dao: FavouriteDao) {
    fun isFavourite(id: String, type: FavouriteType): Flow<Boolean> =
        dao.getAllByType(type).map { items -> items.any { it.id == id } }.distinctUntilChanged()
}
