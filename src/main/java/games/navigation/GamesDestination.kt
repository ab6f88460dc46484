/*
 * Shows the games destination by converting the app route into the library's route type and using
 * onBack as its finish callback.
 */
package games.navigation

import androidx.compose.runtime.Composable
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.games.Root

@Composable
fun GamesDestination(
    route: GamesDestinationRoute,
    reselect: Flow<Unit>,
    onBack: () -> Unit
) = Root(route = route.toMCDPGGamesDestinationRoute(), reselect = reselect, onFinish = onBack)
