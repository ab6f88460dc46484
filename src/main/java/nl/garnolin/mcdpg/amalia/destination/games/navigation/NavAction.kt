package nl.garnolin.mcdpg.amalia.destination.games.navigation

import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

/**
 * The backstack that the destination starts with, and the game to open on top of it, if any.
 */
data class NavAction(
    val destinations: List<NavigationDestination>,
    val gamePlayer: GamePlayerHostData? = null,
)
