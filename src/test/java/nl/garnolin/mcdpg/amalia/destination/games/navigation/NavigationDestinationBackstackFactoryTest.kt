/*
 * Checks the back stack the factory builds for each route. Details reached from Home gets Home
 * beneath it, standalone Details gets only itself, and Home gets only Home. The from-Home stack
 * also carries no game player.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination.Details.Variant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NavigationDestinationBackstackFactoryTest {
    private val factory = NavigationDestinationBackstackFactory()
    /**
     * The id's value reappears as the Details destination's id string, paired with the Default
     * variant.
     */
    private val id = MCDPGGamesDestinationRoute.Details.Id("game-1")

    @Test
    fun detailsFromHomeSitOnHomeWhileStandaloneDetailsStandAlone() {
        val fromHome = factory.createBackstack(MCDPGGamesDestinationRoute.Details.FromHome(id))
        assertEquals(
            listOf(NavigationDestination.Home, NavigationDestination.Details("game-1", Variant.Default)),
            fromHome.destinations,
        )
        assertNull(fromHome.gamePlayer)

        val standalone = factory.createBackstack(MCDPGGamesDestinationRoute.Details.Standalone(id))
        assertEquals(listOf(NavigationDestination.Details("game-1", Variant.Default)), standalone.destinations)
        assertEquals(listOf(NavigationDestination.Home), factory.createBackstack(MCDPGGamesDestinationRoute.Home).destinations)
    }
}
