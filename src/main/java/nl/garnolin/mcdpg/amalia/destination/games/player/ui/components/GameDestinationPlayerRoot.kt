package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Root entrypoint for the Game Destination Player UI module.
 *
 * This composable wraps the root screen with theme and string providers, and
 * integrates the module with the shared [SnackbarHostState] provided by the
 * common Compose module via [LocalAmaliaSnackbarHostState].
 *
 * It applies a small padding around the snackbar host.
 *
 * Example:
 *
 * GameDestinationPlayerRoot(
 *   config = myGameConfig,
 *   onClose = { /* handle navigation */ },
 *   modifier = Modifier.fillMaxSize()
 * )
 *
 * @param config Player configuration.
 * @param onClose Callback invoked when the user requests to close/exit the player.
 * @param modifier Optional [Modifier] applied to the player page.
 * @param stringProvider Provides localized strings; injected from Koin by default.
 * @param themeProvider Creates the theme for this module; injected from Koin by default.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun GameDestinationPlayerRoot(
    config: GamePlayerConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    stringProvider: StringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    themeProvider: GameDestinationPlayerThemeProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {
    // Read once at the top so snackbars shown anywhere else against this shared state appear
    // inside the player.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current // module consumes the host snackbar state from the common compose module
    // The theme is rebuilt from the current system dark mode setting, so switching dark mode while
    // the player is open recomposes with the matching theme.
    GameDestinationPlayerTheme(
        theme = themeProvider.createTheme(isSystemInDarkTheme()),
        stringProvider = stringProvider,
    ) {
        // This Box gets its own fresh Modifier; the caller's modifier goes to the page instead, so
        // the root always fills the available space.
        Box(modifier = Modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) {
                // exposes test tags as resource ids for UI automation
                testTagsAsResourceId = true
            },
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn before the SnackbarHost, so in this Box any snackbar is layered above the
            // page.
            GameDestinationPlayerPage(
                config = config,
                onClose = onClose,
                modifier = modifier.testTag("GameDestinationPlayer")
            )
            // With the Box aligned TopStart, the host sits at the top-left, inset by 10dp.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.padding(10.dp),
                snackbar = { snackbarData -> Snackbar(snackbarData) }
            )
        }
    }
}
