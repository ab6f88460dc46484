package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The stored progress of a game publication: its value (type and value as text), the rank, and
 * when it was first and last stored.
 */
@Entity(tableName = GamePublicationProgressEntity.Table.name)
internal data class GamePublicationProgressEntity(
    @PrimaryKey
    val publicationId: String,
    val gameId: String,
    val gameVariantId: String,
    val valueType: String,
    val value: String,
    val rank: String?,
    val createdAt: Long,
    val updatedAt: Long,
) {
    object Table {
        const val name = "GamePublicationProgress"
    }
}
