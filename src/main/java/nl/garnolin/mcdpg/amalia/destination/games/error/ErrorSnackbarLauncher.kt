package nl.garnolin.mcdpg.amalia.destination.games.error

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Will launch a snackbar with a back and a retry option for the error you passed.
 *
 * @param e error to show, when not null it will be consumed
 * @param onBack when back button is pressed can add analytics here
 * @param onRetry when retry button is pressed can add analytics here
 * @param onConsumed called with the error once the snackbar has consumed it
 */
@Composable
internal fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit
) {
    // Looked up again on each recomposition, since the result is not remembered.
    val snackbarVisualsFactory =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<SnackbarVisualsFactory>()

    // A null error passes null visuals, and onConsumed is forwarded only with a non-null error,
    // never with null.
    AmaliaErrorSnackbarLauncher(
        visuals = e?.let(snackbarVisualsFactory::createFrom),
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = {
            e?.let(onConsumed)
        }
    )
}
