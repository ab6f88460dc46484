package games.navigation

import androidx.compose.runtime.Composable
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute
import kotlinx.coroutines.flow.Flow

// Renders nothing.
@Composable
fun GamesDestination(
    route: GamesDestinationRoute,
    reselect: Flow<Unit>,
    onBack: () -> Unit
) = Unit
