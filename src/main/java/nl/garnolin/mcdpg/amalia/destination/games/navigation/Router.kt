/*
 * Runs the games tab's navigation: Router builds a nav controller from the initial backstack,
 * shows Home, Bundle or Details for the top destination with animated transitions, and composes a
 * game player whose data is set when Details launches a game. Tab reselect events either reach
 * Home through a one-slot shared flow or pop the stack back to Home. Back actions from every page
 * go through onBack, which hands control to the caller once only the root entry remains. The
 * extension helpers turn click events into Bundle and Details destinations.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.NavBackHandler
import dev.olshevski.navigation.reimagined.NavController
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.popUpTo
import dev.olshevski.navigation.reimagined.rememberNavController
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import nl.garnolin.mcdpg.amalia.common.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundlePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsPage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHost
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

@Composable
fun Router(initialBackstack: NavAction, reselect: Flow<Unit>, onFinish: () -> Unit) {
    // rememberSaveable keeps the player data across configuration changes, and the dismiss
    // callback resets it to null.
    var gamePlayerHostData by rememberSaveable { mutableStateOf(initialBackstack.gamePlayer) }

    val controller = rememberNavController(initialBackstack.destinations)

    // The single extra buffer slot with DROP_OLDEST means emit never suspends the reselect
    // collector, so rapid reselects collapse into the latest signal.
    val scrollToTop = remember { MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST) }

    // Reselecting the tab scrolls home to the top, or pops back to home from deeper screens
    LaunchedEffect(Unit) {
        reselect.collect {
            // The last backstack entry is the visible screen, and lastOrNull covers an empty
            // stack, which falls through to popUpTo.
            val currentDestination = controller.backstack.entries.lastOrNull()?.destination

            if (currentDestination is NavigationDestination.Home) {
                scrollToTop.emit(Unit)
            } else {
                // popUpTo keeps the Home entry and removes everything above it, so a stack of
                // Home, Bundle, Details becomes just Home.
                controller.popUpTo { it is NavigationDestination.Home }
            }
        }
    }

    NavBackHandler(controller)

    AnimatedNavHost(
        controller = controller,
        transitionSpec = AmaliaNavTransitionSpec.get(),
    ) { destination ->
        when (destination) {
            is NavigationDestination.Home -> HomePage(
                scrollToTop = scrollToTop,
                onBack = { onBack(controller, onFinish) },
                onBundleClick = { controller.navigateToBundle(it) },
                onGameClick = { controller.navigateToDetails(it) },
            )

            is NavigationDestination.Bundle -> {
                BundlePage(
                    bundleId = destination.bundleId,
                    onGameClick = { controller.navigateToDetails(it) },
                    onBack = { onBack(controller, onFinish) },
                )
            }

            is NavigationDestination.Details -> {
                DetailsPage(
                    gameId = destination.gameId,
                    variant = destination.variant,
                    navigateBack = { onBack(controller, onFinish) },
                    launchGame = { publicationId -> gamePlayerHostData = GamePlayerHostData(publicationId, emptyMap()) },
                )
            }
        }
    }

    // Dismissing the player only clears its data and leaves the backstack as it was.
    GamePlayerHost(gamePlayerHostData, { gamePlayerHostData = null })
}

private fun onBack(controller: NavController<NavigationDestination>, onFinish: () -> Unit) {
    // A stack holding only Home has size 1 and calls onFinish, while Home plus Details has size 2
    // and pops back to Home.
    if (controller.backstack.entries.size <= 1) {
        onFinish()
    } else {
        controller.pop()
    }
}

private fun NavController<NavigationDestination>.navigateToBundle(event: BundleClickEvent) {
    navigate(NavigationDestination.Bundle(event.bundleId))
}

private fun NavController<NavigationDestination>.navigateToDetails(event: GameClickEvent) {
    // Game clicks from both Home and Bundle always open the Default variant.
    navigate(NavigationDestination.Details(event.gameId, NavigationDestination.Details.Variant.Default))
}
