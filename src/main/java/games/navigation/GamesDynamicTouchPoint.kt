package games.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute

/**
 * Renders nothing; name, onNavigate and modifier are ignored.
 */
@Composable
fun GamesDynamicTouchPoint(
    name: String?,
    onNavigate: (GamesDestinationRoute) -> Unit,
    modifier: Modifier = Modifier
) = Unit
