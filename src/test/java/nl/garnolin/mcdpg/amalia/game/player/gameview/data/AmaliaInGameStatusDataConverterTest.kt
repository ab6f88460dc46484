/*
 * Checks that the converter reads a result string into the value type its unit names and passes
 * the rank through, null included. A unit it does not know throws IllegalArgumentException.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class AmaliaInGameStatusDataConverterTest {
    private val converter = AmaliaInGameStatusDataConverter()

    @Test
    fun gameResultsAreReadByTheirUnitAndUnknownUnitsAreRefused() {
        assertEquals(
            AmaliaInGameStatusData("3", AmaliaInGameStatusData.Value.Points(BigDecimal("12.5"))),
            converter.from("12.5", "Points", "3"),
        )
        assertEquals(
            AmaliaInGameStatusData(null, AmaliaInGameStatusData.Value.Milliseconds(90_000L)),
            converter.from("90000", "Milliseconds", null),
        )
        assertThrows(IllegalArgumentException::class.java) { converter.from("1", "Stars", null) }
    }
}
