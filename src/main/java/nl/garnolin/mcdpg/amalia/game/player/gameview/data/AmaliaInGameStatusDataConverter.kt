/*
 * Turns a raw status value string and its unit label into AmaliaInGameStatusData, parsing the
 * string into the numeric type that matches the unit and passing the rank through unchanged.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import java.math.BigDecimal

internal class AmaliaInGameStatusDataConverter {

    /**
     * Unit labels must match exactly, including case; any other label throws
     * IllegalArgumentException, and a value that doesn't parse, such as "12.5" with "Attempts",
     * throws NumberFormatException.
     */
    fun from(value: String, unit: String, rank: String?): AmaliaInGameStatusData =
        when (unit) {
            "Points" -> {
                AmaliaInGameStatusData(
                    rank = rank,
                    value = AmaliaInGameStatusData.Value.Points(
                        points = BigDecimal(value)
                    )
                )
            }
            "Milliseconds" -> {
                AmaliaInGameStatusData(
                    rank = rank,
                    value = AmaliaInGameStatusData.Value.Milliseconds(
                        milliseconds = value.toLong()
                    )
                )
            }
            "Attempts" -> {
                AmaliaInGameStatusData(
                    rank = rank,
                    value = AmaliaInGameStatusData.Value.Attempts(
                        attempts = value.toInt()
                    )
                )
            }
            else -> throw IllegalArgumentException("Unknown unit: $unit")
        }
}
