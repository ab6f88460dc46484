package gamelinks

import android.content.UriMatcher
import android.net.Uri
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute

/**
 * Parses the links of the fun tab: `fun` (games home), `fun/<gameId>` (a game's details),
 * `fun/games/<gameId>?<params>` (plays the game in the overlay) and `fun/genres/<genre>` (the
 * latest game of a genre in the overlay).
 */
class DeepLinkParser {
    /**
     * Host is a wildcard. Children are tried in insertion order, so "games" and "genres" must be
     * added before the "*" pattern or it would catch them.
     */
    private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI("*", "fun", HOME)
        addURI("*", "fun/games/*", GAME)
        addURI("*", "fun/genres/*", GENRE)
        addURI("*", "fun/*", DETAILS)
    }

    fun parse(deepLink: String): DeepLinkParseResult {
        val uri = Uri.parse(deepLink)
        val pathSegments = uri.pathSegments
        return when (matcher.match(uri)) {
            HOME -> DeepLinkParseResult.Route(GamesDestinationRoute.Home)

            GAME -> DeepLinkParseResult.Deeplink(
                DeepLinkParseResult.Deeplink.DeeplinkTarget.GameDeeplinkTarget(
                    gameId = pathSegments[2],
                    params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
                )
            )

            GENRE -> DeepLinkParseResult.Deeplink(
                DeepLinkParseResult.Deeplink.DeeplinkTarget.GenreDeeplinkTarget(genre = pathSegments[2])
            )

            DETAILS -> DeepLinkParseResult.Route(GamesDestinationRoute.Details.Standalone(gameId = pathSegments[1]))

            else -> DeepLinkParseResult.Unknown
        }
    }

    private companion object {
        const val HOME = 1
        const val GAME = 2
        const val GENRE = 3
        const val DETAILS = 4
    }
}
