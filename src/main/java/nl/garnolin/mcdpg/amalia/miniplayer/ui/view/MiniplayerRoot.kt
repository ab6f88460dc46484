package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerMediaRouter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Top layer the app should reference in the layout if they want to make use of the Amalia Miniplayer UI package.
 *
 * Will inject MiniplayerSettings, theme, any dependencies which Amalia Miniplayer UI will need to operate.
 *
 * The root will also manage a [MiniplayerViewModel] according to
 * Android's MV ViewModel principles: it manages the ViewModel lifecycle, and emits
 * ViewState to a child Compose node.
 *
 * @param modifier Any modifications to be passed to the MiniplayerRoot's resulting layout.
 * @param viewModel When a model is passed, the root will not override it's lifecycle, and
 * merely acts as a wrapper Composable, managing injection of overarching dependencies, settings etc.
 * Useful for when a user wants to shoehorn an app's default ViewModel into the router, and manage
 * it's own lifecycle.
 * @param miniplayerMediaRouter Dependency router for the Amalia Miniplayer library. If not supplied a library-default will be used.
 */
@Composable
public fun MiniplayerRoot(
    modifier: Modifier = Modifier,
    viewModel: MiniplayerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    miniplayerMediaRouter: MiniplayerMediaRouter = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get()
) {
    // Miniplayer has to sit inside MiniplayerSettings so the theme it reads through
    // LocalMiniplayerTheme is provided; the settings and theme factory defaults are resolved from
    // Koin here.
    MiniplayerSettings {
        // On a container click the ViewModel is told first, then the router opens the fullscreen
        // player. The modifier goes to Miniplayer itself, because the settings wrapper adds no
        // layout.
        Miniplayer(
            state = viewModel.viewState,
            onPlayPauseClicked = viewModel::onPlayPauseClicked,
            onCloseClicked = viewModel::onCloseClicked,
            onContainerClicked = {
                viewModel.onContainerClicked()
                miniplayerMediaRouter.openFullscreenPlayer()
            },
            modifier = modifier
        )
    }
}
