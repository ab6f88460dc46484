/*
 * Declares Room access to the progress rows, keyed by publication id: one upsert, a one-shot
 * single-row lookup and an observed multi-row lookup.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
internal interface GamePublicationProgressDao {
    /**
     * Overwrites every column of an existing row with the same publicationId, createdAt included.
     */
    @Upsert
    suspend fun upsert(entity: GamePublicationProgressEntity)

    @Query("SELECT * FROM " + GamePublicationProgressEntity.Table.name + " WHERE publicationId = :publicationId")
    suspend fun getById(publicationId: String): GamePublicationProgressEntity?

    /** The rows of the given publications; a stored row emits the list again. */
    @Query("SELECT * FROM " + GamePublicationProgressEntity.Table.name + " WHERE publicationId IN (:publicationIds)")
    fun getByIds(publicationIds: List<String>): Flow<List<GamePublicationProgressEntity>>
}
