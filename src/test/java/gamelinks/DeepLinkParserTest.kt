/*
 * Checks how DeepLinkParser sorts game links. A /fun/games/<id> link with a query becomes a game
 * deeplink target carrying the query as a map. A /fun/<id> link becomes the standalone details
 * route. A further path segment after the id gives Unknown.
 */
package gamelinks

import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute
import gamelinks.DeepLinkParseResult.Deeplink.DeeplinkTarget.GameDeeplinkTarget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkParserTest {

    @Test
    fun gameLinkOpensTheGameWithItsParamsAndOtherLinksAreKnownOrNot() {
        val parser = DeepLinkParser()

        // The query level=hard becomes the map {level: hard}.
        assertEquals(
            DeepLinkParseResult.Deeplink(GameDeeplinkTarget("sudoku-42", mapOf("level" to "hard"))),
            parser.parse("https://www.news.example/fun/games/sudoku-42?level=hard")
        )
        assertEquals(
            DeepLinkParseResult.Route(GamesDestinationRoute.Details.Standalone("sudoku-42")),
            parser.parse("https://www.news.example/fun/sudoku-42")
        )
        // The extra segment after the game id makes the link unknown.
        assertEquals(DeepLinkParseResult.Unknown, parser.parse("https://www.news.example/fun/games/sudoku-42/extra"))
    }
}
