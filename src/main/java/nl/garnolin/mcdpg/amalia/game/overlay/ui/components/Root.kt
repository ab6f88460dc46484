/*
 * Builds the top-level overlay. It resolves the string provider and overlay theme from the Amalia
 * Koin instance, applies them through Theme, and stacks the page and a snackbar host in a
 * full-screen centered Box. The snackbar host state is read from a composition local rather than
 * created here, so it is shared with anything else that reads that local.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider

@Composable
public fun Root(
    config: GameOverlayConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    val provider = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<StringProvider>()

    Theme(
        stringProvider = provider,
        theme = AmaliaKoinContext.instance
            .requireKoin("Inject koin instances")
            .get<GameOverlayThemeProvider>()
            .createTheme(isDarkTheme = isSystemInDarkTheme())
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Page(
                config = config,
                modifier = modifier,
                onClose = onClose
            )

            // Declared after the page so the Box draws snackbars on top of it, with 10 dp padding
            // around the host.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.padding(10.dp)
            )
        }
    }
}
