/*
 * Turns a Favourite into a database row stamped with the current time and upserts it.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.db.entity.FavouriteEntity
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

/** Saves a favourite of a type (saving it again moves it to the front). */
internal class SaveFavouriteUseCase(private val dao: FavouriteDao) {
    suspend operator fun invoke(favourite: Favourite, type: FavouriteType) {
        // The wall-clock time decides the order of the favourites list, so a save made after the
        // clock is set back can land below older entries.
        dao.upsert(
            FavouriteEntity(
                id = favourite.id,
                type = type,
                title = favourite.title,
                imageUrl = favourite.imageUrl,
                subtitle = favourite.subtitle,
                episodeCount = favourite.episodeCount,
                insertedAt = System.currentTimeMillis(),
                mountpoint = favourite.mountpoint,
            ),
        )
    }
}
