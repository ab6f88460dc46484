package gamelinks

import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute

/**
 * What a games link leads to: a game or genre opened in the game overlay, a page of the games
 * destination, or nothing that the app knows.
 */
sealed class DeepLinkParseResult {
    data class Deeplink(val target: DeeplinkTarget) : DeepLinkParseResult() {
        sealed class DeeplinkTarget {
            /** The link's query parameters are handed on to the game. */
            data class GameDeeplinkTarget(val gameId: String, val params: Map<String, String>) : DeeplinkTarget()

            data class GenreDeeplinkTarget(val genre: String) : DeeplinkTarget()
        }
    }

    data class Route(val route: GamesDestinationRoute) : DeepLinkParseResult()

    data object Unknown : DeepLinkParseResult()
}
