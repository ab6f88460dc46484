/*
 * Composable screen for one bundle, identified by bundleId, which is passed as the Koin parameter
 * of its BundleViewModel. The model's error goes to a snackbar with retry, back and consume
 * callbacks. The model's bundle state is rendered, game clicks are tracked, and a page view is
 * recorded.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun BundlePage(
    bundleId: String,
    onGameClick: (gameClickEvent: GameClickEvent) -> Unit,
    onBack: () -> Unit,
    model: BundleViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) { parametersOf(bundleId) },
    settings: AmaliaDestinationGamesSettings = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {
    // Captured during composition because the feedback lambda below runs later on click, outside
    // composition.
    val context = LocalContext.current
    ErrorSnackbarLauncher(
        e = model.viewState.error,
        onBack = onBack,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed
    )

    val viewState = model.viewState

    BundlePageContent(
        viewState = viewState.bundleState,
        onGameClick = { gameClickTrackingParams ->
            onGameClick(gameClickTrackingParams)
            model.trackGameClick(gameClickTrackingParams.gameId)
        },
        onBack = onBack,
        onFeedbackClick = settings.feedbackLauncher?.let { { it.launchFeedback(context) } }
    )

    TrackPage(invoke = model::trackBundlePage)
}
