/*
 * Turns the host's route into the starting backstack, with the root first. It never sets a game to
 * open.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

class NavigationDestinationBackstackFactory {

    fun createBackstack(route: MCDPGGamesDestinationRoute): NavAction =
        when (route) {
            // Home gives a backstack of Home alone. FromHome puts Home under Details, so back
            // returns there, and Standalone holds just Details.
            MCDPGGamesDestinationRoute.Home -> NavAction(listOf(NavigationDestination.Home))
            is MCDPGGamesDestinationRoute.Details.FromHome -> NavAction(
                listOf(NavigationDestination.Home, route.toDestination())
            )
            is MCDPGGamesDestinationRoute.Details.Standalone -> NavAction(listOf(route.toDestination()))
        }

    /**
     * Both Details routes open the Default variant of the route's game id.
     */
    private fun MCDPGGamesDestinationRoute.Details.toDestination() =
        NavigationDestination.Details(id.gameId, NavigationDestination.Details.Variant.Default)
}
