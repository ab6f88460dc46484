package games.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint.MCDPGGamesDynamicTouchPoint

/**
 * The games teaser that the games back end places at the position [name]; nothing without a name.
 * A tap on a game or on "all games" hands the route to open to [onNavigate].
 */
@Composable
fun GamesDynamicTouchPoint(
    name: String?,
    onNavigate: (GamesDestinationRoute) -> Unit,
    modifier: Modifier = Modifier
) {
    if (name == null) return
    MCDPGGamesDynamicTouchPoint(
        position = name,
        onNavigate = { onNavigate(it.toGamesDestinationRoute()) },
        modifier = modifier,
    )
}
