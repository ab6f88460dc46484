/*
 * Decodes a sample featured response into GameFeaturedDto and runs it through the nested
 * converters. It checks the swimlane title and tracking slug, and how each game's icon and premium
 * flag are mapped. The second item lacks icon, subtitle and isPremium, so it shows the values a
 * missing field turns into.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameFeaturedDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class GamesHomeConverterTest {
    /**
     * ignoreUnknownKeys keeps keys that the DTO does not declare from failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun featuredSwimlanesAreMappedFromTheBffResponse() {
        val dto = json.decodeFromString<GameFeaturedDto>(
            """{"featured":[{"title":"Puzzels","trackingVariables":{"slug":"puzzles"},"items":[
                {"gameId":"g1","title":"Sudoku","subtitle":"Dagelijks","icon":{"src":"https://img.test/s.png","alt":"Sudoku"},"isPremium":true},
                {"gameId":"g2","title":"Woordzoeker"}]}]}"""
        )

        // Each converter is handed the one for the next level down: featured, list, item, image.
        val featured = GameFeaturedConverter(GameListConverter(GameListItemConverter(ImageConverter()))).from(dto).featured

        assertEquals("Puzzels", featured.single().title)
        assertEquals("puzzles", featured.single().trackingVariables.slug)
        // Destructuring needs at least two items; there are exactly two.
        val (sudoku, wordSearch) = featured.single().items
        assertEquals(Image("https://img.test/s.png", "Sudoku"), sudoku.icon)
        assertEquals(true, sudoku.isPremium)
        // The item without an icon still gets an Image, with both fields null.
        assertEquals(Image(null, null), wordSearch.icon)
        // A missing isPremium maps to false.
        assertFalse(wordSearch.isPremium)
    }
}
