package nl.garnolin.mcdpg.amalia.media.favourites.db.entity

import androidx.room.Entity
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

/**
 * One saved favourite: an id is saved once per type; insertedAt orders the list.
 */
@Entity(tableName = "Favourites", primaryKeys = ["id", "type"])
internal data class FavouriteEntity(
    val id: String,
    val type: FavouriteType,
    val title: String?,
    val imageUrl: String?,
    val subtitle: String?,
    val episodeCount: Int?,
    val insertedAt: Long,
    val mountpoint: String?,
)
