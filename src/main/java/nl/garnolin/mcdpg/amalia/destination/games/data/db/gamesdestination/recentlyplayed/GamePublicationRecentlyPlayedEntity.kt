package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A game publication that was played, with when it was played (and on which day).
 */
@Entity(tableName = GamePublicationRecentlyPlayedEntity.Table.name)
internal data class GamePublicationRecentlyPlayedEntity(
    @PrimaryKey
    val publicationId: String,
    val gameId: String,
    val gameVariantId: String,
    val heading: String,
    val category: String,
    val dayId: String,
    val createdAt: Long,
) {
    object Table {
        const val name = "GamePublicationRecentlyPlayed"
    }
}
