package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import java.math.BigDecimal

/**
 * A result or the progress that a game reports, with the player's rank if the game gives one.
 */
public data class AmaliaInGameStatusData(
    val rank: String?,
    val value: Value,
) {
    public sealed interface Value {
        public data class Points(val points: BigDecimal) : Value
        public data class Milliseconds(val milliseconds: Long) : Value
        public data class Attempts(val attempts: Int) : Value
    }
}
