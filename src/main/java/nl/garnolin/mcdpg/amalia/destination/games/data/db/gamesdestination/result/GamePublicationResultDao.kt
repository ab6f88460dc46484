/*
 * Declares Room access to the result rows, keyed by publication id: one upsert, a one-shot
 * single-row lookup and an observed multi-row lookup.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
internal interface GamePublicationResultDao {
    /**
     * An existing row with this publicationId has every column overwritten, createdAt as well.
     */
    @Upsert
    suspend fun upsert(entity: GamePublicationResultEntity)

    @Query("SELECT * FROM " + GamePublicationResultEntity.Table.name + " WHERE publicationId = :publicationId")
    suspend fun getById(publicationId: String): GamePublicationResultEntity?

    /** The rows of the given publications; a stored row emits the list again. */
    @Query("SELECT * FROM " + GamePublicationResultEntity.Table.name + " WHERE publicationId IN (:publicationIds)")
    fun getByIds(publicationIds: List<String>): Flow<List<GamePublicationResultEntity>>
}
