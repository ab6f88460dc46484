package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room stores State by its constant name, so renaming an enum value makes existing rows
 * unreadable.
 */
@Entity(
    tableName = GamePlayerStateEntity.Table.name,
)
@RestrictTo(Scope.LIBRARY_GROUP)
public data class GamePlayerStateEntity(
    /** Unique publication ID of a game. */
    @PrimaryKey
    val publicationId: String,
    /** [State] this game is in. */
    val state: State,
    /** Timestamp of when this state was last updated. */
    val timestampUpdated: Long,
) {
    /** Collection of table names for entities in this module. */
    internal object Table {
        /**
         * Queries build their SQL from this name, so changing it points them at a different table.
         */
        const val name = "GameState"
    }

    /** Collection of column names for fields in [GamePlayerStateEntity]. */
    internal object Col {
        /**
         * Each value must equal its property name, because Room names columns after properties
         * while the DAO queries use these constants.
         */
        const val publicationId = "publicationId"
        const val state = "state"
        const val timestampUpdated = "timestampUpdated"
    }

    /** State of a game. */
    public enum class State {
        /** Not started yet. */
        Idle,

        /** Started, but not completed. */
        Started,

        /** Started and completed. */
        Completed,
    }
}
