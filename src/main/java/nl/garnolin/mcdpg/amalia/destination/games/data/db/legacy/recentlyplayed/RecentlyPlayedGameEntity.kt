package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A game played before the games destination kept its own recently played table; read only to
 * migrate it.
 */
@Entity(
    tableName = RecentlyPlayedGameEntity.Table.name,
)
internal data class RecentlyPlayedGameEntity(
    @PrimaryKey
    val gameId: String,
    val createdAt: Long,
    val lastPlayedAt: Long,
) {
    object Table {
        const val name = "RecentlyPlayedGame"
    }
}
