package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Shows the overlay's [error] in a snackbar: a retry action refreshes, a back action closes the
 * overlay. [onErrorConsumed] gets the error once the snackbar is gone.
 */
@Composable
internal fun ErrorSnackbarLauncher(
    error: Throwable?,
    onClose: () -> Unit,
    onRefresh: () -> Unit,
    onErrorConsumed: (Throwable) -> Unit,
) {
    val factory = AmaliaSnackbarVisualsFactory(
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>()
    )
    AmaliaErrorSnackbarLauncher(
        visuals = error?.let(factory::createFrom),
        onBack = onClose,
        onRetry = onRefresh,
        onConsumed = { error?.let(onErrorConsumed) }
    )
}
