/*
 * Converts routes both ways between the app's games routes and the media SDK's, keeping each
 * route's kind (home, details from home, standalone details) and its game id, so a route mapped
 * there and back has the same kind and game id.
 */
package games.navigation

import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

/**
 * The app's route into the games destination as the media SDK names it, and back.
 */
internal fun GamesDestinationRoute.toMCDPGGamesDestinationRoute(): MCDPGGamesDestinationRoute =
    when (this) {
        // The when is an expression with no else branch, so it must cover every route type; a new
        // type fails to compile until it is mapped here.
        GamesDestinationRoute.Home -> MCDPGGamesDestinationRoute.Home
        is GamesDestinationRoute.Details.FromHome ->
            MCDPGGamesDestinationRoute.Details.FromHome(MCDPGGamesDestinationRoute.Details.Id(gameId))
        is GamesDestinationRoute.Details.Standalone ->
            MCDPGGamesDestinationRoute.Details.Standalone(MCDPGGamesDestinationRoute.Details.Id(gameId))
    }

internal fun MCDPGGamesDestinationRoute.toGamesDestinationRoute(): GamesDestinationRoute =
    when (this) {
        // The SDK's Id is unwrapped to the plain game id: FromHome with Id("abc") becomes the
        // app's FromHome("abc").
        MCDPGGamesDestinationRoute.Home -> GamesDestinationRoute.Home
        is MCDPGGamesDestinationRoute.Details.FromHome -> GamesDestinationRoute.Details.FromHome(id.gameId)
        is MCDPGGamesDestinationRoute.Details.Standalone -> GamesDestinationRoute.Details.Standalone(id.gameId)
    }
