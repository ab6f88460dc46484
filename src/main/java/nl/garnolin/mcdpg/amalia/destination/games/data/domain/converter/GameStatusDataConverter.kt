/*
 * Pairs with the entity converters. typeOf and textOf split a value into the strings stored in a
 * row, and from parses those strings back using the same type names.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import java.math.BigDecimal
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData

/**
 * A game's status value as it is stored: its type ("points", "milliseconds", "attempts") and the
 * value as text, and back.
 */
internal class GameStatusDataConverter {
    /**
     * Any type other than the three names throws IllegalArgumentException; value text that does
     * not parse throws NumberFormatException.
     */
    fun from(valueType: String, value: String, rank: String?): GameStatusData =
        GameStatusData(
            rank = rank,
            value = when (valueType) {
                // The points text is parsed exactly, so a stored "12.50" comes back with its scale
                // of two decimals.
                TYPE_POINTS -> GameStatusData.Value.Points(BigDecimal(value))
                TYPE_MILLISECONDS -> GameStatusData.Value.Milliseconds(value.toLong())
                TYPE_ATTEMPTS -> GameStatusData.Value.Attempts(value.toInt())
                else -> throw IllegalArgumentException("Unknown game status value type: $valueType")
            },
        )

    fun typeOf(value: GameStatusData.Value): String = when (value) {
        is GameStatusData.Value.Points -> TYPE_POINTS
        is GameStatusData.Value.Milliseconds -> TYPE_MILLISECONDS
        is GameStatusData.Value.Attempts -> TYPE_ATTEMPTS
    }

    fun textOf(value: GameStatusData.Value): String = when (value) {
        is GameStatusData.Value.Points -> value.points.toPlainString()
        is GameStatusData.Value.Milliseconds -> value.milliseconds.toString()
        is GameStatusData.Value.Attempts -> value.attempts.toString()
    }

    /**
     * These names are what the rows hold, so renaming one leaves existing rows that from can no
     * longer read.
     */
    private companion object {
        const val TYPE_POINTS = "points"
        const val TYPE_MILLISECONDS = "milliseconds"
        const val TYPE_ATTEMPTS = "attempts"
    }
}
