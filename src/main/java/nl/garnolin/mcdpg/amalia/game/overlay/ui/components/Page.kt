/*
 * Shows the game overlay page and sends user actions back to its view model. The view model is
 * resolved from Koin in the Amalia scope, with the overlay config as a construction parameter. The
 * share router is taken from the Amalia Koin instance. Errors go to a snackbar launcher that can
 * close, refresh or mark them consumed, while the page content receives config and share data only
 * once the state is Ready.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayViewModel
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
public fun Page(
    config: GameOverlayConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    model: GameOverlayViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) { parametersOf(config) },
    router: ShareIntentRouter = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<ShareIntentRouter>()
) {
    val context = LocalContext.current
    val state = model.viewState
    // Any state other than Ready gives null here, so the content gets no config and no share
    // action until then.
    val ready = state as? GameOverlayViewModel.ViewState.Ready

    ErrorSnackbarLauncher(
        error = model.error,
        onClose = onClose,
        onRefresh = model::refresh,
        onErrorConsumed = model::onErrorConsumed
    )

    PageContent(
        config = ready?.config,
        toolbarType = when {
            // A landscape config gets a floating toolbar and any other config gets the default
            // one.
            config.isLandscape() -> ToolbarType.Floating
            else -> ToolbarType.Default
        },
        onTrackPlayerEvent = model::onTrackGamePlayer,
        onError = model::onError,
        onClose = {
            onClose()
            model.onClose()
        },
        onShare = ready?.config?.share?.let { share ->
            {
                router.share(
                    context = context,
                    text = share.url,
                    title = share.title
                )
                model.onShare()
            }
        },
        modifier = modifier
    )
}
