/*
 * Builds the game player page from the view model's current page state. It picks toolbar colors
 * and a toolbar type, then shows the status bar, the error snackbar and the screen-stuck sheet
 * before rendering the page content. Every event from the content comes back through one lambda.
 * That lambda forwards most events to the view model and handles feedback, sharing and closing
 * here. The view model and other dependencies are looked up from Koin by default, and the view
 * model receives the page config as its parameter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerSettings
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel.ViewState
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet.ReportScreenStuckBottomSheet
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar.ColoredStatusBar
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Suppress("LongMethod")
@Composable
internal fun GameDestinationPlayerPage(
    config: GamePlayerConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: GamesDestinationPlayerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
        // The config is passed as the Koin parameter, so the view model resolved in this scope is
        // built for this game's config.
        parametersOf(config)
    },
    shareIntentRouter: ShareIntentRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    settings: AmaliaDestinationGamesPlayerSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    val context = LocalContext.current
    // The event lambda below captures this pageState value, so a Share event checks the state as
    // it was at the last composition.
    val pageState: ViewState.PageState = viewModel.viewState.pageState

    // Feedback counts as enabled only when the settings supply a launcher; the Feedback event
    // checks this flag again before launching.
    val isFeedbackEnabled = settings.feedbackLauncher != null

    // The premium flag picks between the theme's premium and default toolbar colors, and those
    // colors also tint the status bar.
    val toolbarColors: GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors = when (pageState.isPremiumToolbar) {
        true -> LocalGameDestinationPlayerTheme.current.colors.toolbar.premium
        false -> LocalGameDestinationPlayerTheme.current.colors.toolbar.default
    }

    ColoredStatusBar(
        toolbarColors.background,
        toolbarColors.isDarkStatusBarIcons,
    )

    // Passes the current error along with the callbacks for closing, retrying through refresh, and
    // marking the error consumed.
    ErrorSnackbarLauncher(
        viewModel.viewState.error,
        onClose,
        viewModel::refresh,
        viewModel::onErrorConsumed,
    )

    // Outside the Ready state the safe cast yields null, so the comparison is false and the sheet
    // stays hidden.
    ReportScreenStuckBottomSheet(
        (pageState as? ViewState.PageState.Ready)?.showScreenStuckDialog == true,
        viewModel::onReportScreenStuck,
    )

    // Portrait uses the Default toolbar and landscape uses the Floating toolbar.
    val toolbarType: ToolbarType = when (config.orientation) {
        GamePlayerConfig.Orientation.Portrait -> ToolbarType.Default
        GamePlayerConfig.Orientation.Landscape -> ToolbarType.Floating
    }

    GameDestinationPlayerPageContent(
        pageState,
        toolbarType,
        isFeedbackEnabled,
        pageState.isPremiumToolbar,
        { event: GameDestinationPlayerPageContentEvent ->
            when (event) {
                is GameDestinationPlayerPageContentEvent.Error -> viewModel.onError(event.exception)
                is GameDestinationPlayerPageContentEvent.TrackPlayer -> viewModel.onTrackGamePlayer(event.trackingEvent)
                // Game lifecycle events go straight to the view model with no local handling.
                GameDestinationPlayerPageContentEvent.GameLoaded -> viewModel.onGameLoaded()
                GameDestinationPlayerPageContentEvent.InGameCompleted -> viewModel.onInGameCompleted()
                GameDestinationPlayerPageContentEvent.InGameStarted -> viewModel.onInGameStarted()
                GameDestinationPlayerPageContentEvent.Feedback -> {
                    if (isFeedbackEnabled) {
                        settings.feedbackLauncher?.launchFeedback(context)
                    }
                }
                GameDestinationPlayerPageContentEvent.Share -> {
                    // Only a Ready state carries the config with the share URL and title, so in
                    // any other state the Share event is ignored.
                    if (pageState != ViewState.PageState.Loading && pageState is ViewState.PageState.Ready) {
                        // invoke share intent
                        val share: AmaliaGameConfig.Share = pageState.config.share
                        shareIntentRouter.share(context, share.url, share.title)
                        // notify ViewModel
                        viewModel.onShare()
                    }
                }
                // The host's onClose callback runs first, and then the view model is told about
                // the close.
                GameDestinationPlayerPageContentEvent.Close -> {
                    onClose()
                    viewModel.onClose()
                }
                is GameDestinationPlayerPageContentEvent.InGameResult -> viewModel.onInGameResult(event.data)
                is GameDestinationPlayerPageContentEvent.InGameProgress -> viewModel.onInGameProgress(event.data)
            }
        },
        modifier,
    )
}
