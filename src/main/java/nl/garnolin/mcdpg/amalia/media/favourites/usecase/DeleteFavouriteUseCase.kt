package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

/** Removes the favourite with this id and type. */
internal class DeleteFavouriteUseCase(private val dao: FavouriteDao) {
    suspend operator fun invoke(id: String, type: FavouriteType) {
        dao.delete(id, type)
    }
}
