package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import java.math.BigDecimal

/**
 * A result or progress that a game reported: its value (points, time or attempts) and the
 * player's rank if the game gave one.
 */
data class GameStatusData(
    val rank: String?,
    val value: Value,
) {
    sealed interface Value {
        data class Points(val points: BigDecimal) : Value
        data class Milliseconds(val milliseconds: Long) : Value
        data class Attempts(val attempts: Int) : Value
    }
}
