package nl.garnolin.mcdpg.amalia.destination.podcast.ui.error

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * A launcher of error snackbars.
 *
 * @param e The [Throwable] instance to display an error snackbar for.
 * @param onBack Callback for when [e] is a [DetailNotFoundException] and the back action was performed.
 * @param onRetry Callback for when the retry action was performed in the snackbar.
 * @param onConsumed Callback for when the snackbar was dismissed and [e] has been consumed.
 */
@Composable
fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit
) {
    // The factory is fetched from the Koin context on every recomposition of this launcher.
    val snackbarVisualsFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<SnackbarVisualsFactory>()
    // A null e gives null visuals. onConsumed is only forwarded when e is non-null, so callers
    // never receive a null Throwable.
    AmaliaErrorSnackbarLauncher(
        visuals = e?.let { snackbarVisualsFactory.createFrom(it) },
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = { e?.let(onConsumed) }
    )
}
