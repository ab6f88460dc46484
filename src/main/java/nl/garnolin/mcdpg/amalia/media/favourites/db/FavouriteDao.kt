package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.media.favourites.db.entity.FavouriteEntity
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

/**
 * getAllByType returns a Flow that emits again whenever the Favourites table changes, with the
 * newest insertedAt first. A delete that matches no id and type pair removes nothing.
 */
@Dao
/**
 * A Data Access Object (DAO) for managing favourite items in the database.
 * Provides methods to insert, delete, and query favourite items.
 */
internal interface FavouriteDao {
    /**
     * Inserts a new favourite item or updates an existing one in the database.
     * If a conflicting entry exists, it will be replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(item: FavouriteEntity)

    /**
     * Deletes a favourite item from the database based on its ID and type.
     * Equivalent to SQL: DELETE FROM Favourites WHERE id = :id AND type = :type
     */
    @Query("DELETE FROM Favourites WHERE id = :id AND type = :type")
    suspend fun delete(
        id: String,
        type: FavouriteType
    )

    /**
     * Retrieves a list of all favourite items of a specific type, ordered by insertion time in descending order.
     * Returns a Flow that emits updates to the data.
     */
    @Query("SELECT * FROM Favourites WHERE type = :type ORDER BY insertedAt DESC")
    fun getAllByType(type: FavouriteType): Flow<List<FavouriteEntity>>
}
