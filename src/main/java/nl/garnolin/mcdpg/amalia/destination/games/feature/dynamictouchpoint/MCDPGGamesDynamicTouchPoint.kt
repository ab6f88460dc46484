/*
 * Wraps DynamicTouchPointRoot for the given position and turns its game and all-games clicks into
 * games destination routes, which go to the caller's onNavigate.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

@Composable
fun MCDPGGamesDynamicTouchPoint(
    position: String,
    onNavigate: (route: MCDPGGamesDestinationRoute) -> Unit,
    modifier: Modifier = Modifier,
) {
    DynamicTouchPointRoot(
        position = position,
        onGameClick = { gameId ->
            onNavigate(
                MCDPGGamesDestinationRoute.Details.Standalone(
                    MCDPGGamesDestinationRoute.Details.Id(gameId)
                )
            )
        },
        onAllGamesClick = { onNavigate(MCDPGGamesDestinationRoute.Home) },
        modifier = modifier,
    )
}
