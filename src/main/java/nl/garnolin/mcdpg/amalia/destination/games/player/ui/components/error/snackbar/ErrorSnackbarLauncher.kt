/*
 * Shows a snackbar for an optional error: the error becomes visuals through an injected
 * ErrorSnackbarVisualsFactory, and those visuals go to AmaliaErrorSnackbarLauncher.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit
) {
    val factory = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<ErrorSnackbarVisualsFactory>()
    // A null e gives null visuals, and onConsumed is only called when e is non-null.
    AmaliaErrorSnackbarLauncher(
        visuals = e?.let { factory.createFrom(it) },
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = { e?.let(onConsumed::invoke) }
    )
}
