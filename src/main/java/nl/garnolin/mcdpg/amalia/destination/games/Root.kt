package nl.garnolin.mcdpg.amalia.destination.games

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import f0.s0_2
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiSettings
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavAction
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import nl.garnolin.mcdpg.amalia.destination.games.navigation.Router
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Composable function responsible for initiating the rendering of the games destination.
 * This function sets up the top-level structure: theme, navigation router and snackbar host.
 *
 * @param route The [MCDPGGamesDestinationRoute] used to create the initial backstack of the games destination.
 * @param reselect A [Flow] that is forwarded to the router to signal reselection of the destination.
 * @param onFinish A callback used to indicate to the host application that the Amalia rendering should finish and return control to the host app.
 * @param themeDataProvider A dependency injected [ThemeDataProvider] which can be used to provide a specific styling for the NavigationDestination. Uses Koin to automatically resolve this property.
 * @param commonDestinationSettings Common settings used for configuring the destination's behavior and appearance.
 * Automatically resolved via Koin.
 * @param backstackFactory Factory used for initializing the navigation logic of the destination.
 * Automatically resolved via Koin.
 */
@Composable
public fun Root(
    route: MCDPGGamesDestinationRoute,
    reselect: Flow<Unit>,
    onFinish: () -> Unit,
    themeDataProvider: ThemeDataProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    commonDestinationSettings: AmaliaDestinationCommonUiSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    backstackFactory: NavigationDestinationBackstackFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    // Passing the current dark-theme flag means a system theme switch recomposes Root with
    // matching theme data.
    val themeDataState = themeDataProvider.getThemeData(isSystemInDarkTheme())
    // Keyed on route, so recompositions reuse the same backstack and keep navigation state, while
    // a different route builds a fresh one.
    val navAction: NavAction = remember(route) {
        backstackFactory.createBackstack(route)
    }

    // Unlike the other dependencies, this one is always resolved from Koin and cannot be
    // overridden through a parameter.
    val stringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>()

    // Comes from a composition local, so whoever provides it can post snackbars that show here.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current

    Theme(
        themeData = themeDataState,
        stringProvider = stringProvider,
        destinationSpacing = observeSpacingProvider(commonDestinationSettings.spacingProvider),
    ) {
        // Sits inside Theme because LocalThemeData is only provided within that scope.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalThemeData.current.material.colors.background)
                .semantics {
                    // Lets accessibility services treat the destination and its snackbar as one
                    // group when ordering focus traversal.
                    isTraversalGroup = true
                },
            contentAlignment = Alignment.BottomCenter,
        ) {
            Router(navAction, reselect, onFinish)
            // Declared after Router so the snackbar draws above the destination content, and the
            // Box's BottomCenter alignment pins it to the bottom edge.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = s0_2.b(Modifier.padding(10.dp).amaliaPlatformSpacing()),
                snackbar = { snackbarData -> Snackbar(snackbarData) },
            )
        }
    }
}
