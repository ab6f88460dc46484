/*
 * Immutable state of the player host, where a null error means no dialog is pending.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult

internal data class GamePlayerHostViewState(
    val error: AmaliaGamesDestinationPlayerResult.Error? = null
)
