/*
 * Shows the touch point configured for one position string inside the games theme, or nothing
 * while no bundle is set. The view model is requested from Koin keyed by that position and with
 * the position as its parameter. So each position on a screen gets its own instance and its own
 * load. The theme is built from dark-mode-aware theme data, the string provider and the observed
 * spacing. A game click goes to the view model for tracking first, then to the caller with only
 * the game id.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiSettings
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * All dependencies have Koin-backed defaults, so callers normally pass only the position and the
 * two callbacks.
 */
@Composable
internal fun DynamicTouchPointRoot(
    position: String,
    onGameClick: (String) -> Unit,
    onAllGamesClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DynamicTouchPointViewModel = koinViewModel(
        key = position,
        scope = AmaliaKoinScopeProvider.get()
    ) { parametersOf(position) },
    themeDataProvider: ThemeDataProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    commonDestinationSettings: AmaliaDestinationCommonUiSettings = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    stringProvider: StringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {
    // isSystemInDarkTheme is read on each recomposition, so a change of system theme switches the
    // theme data passed in here.
    Theme(
        themeData = themeDataProvider.getThemeData(isSystemInDarkTheme()),
        stringProvider = stringProvider,
        destinationSpacing = observeSpacingProvider(commonDestinationSettings.spacingProvider)
    ) {
        // viewState is Compose state, so this branch recomposes when the view model replaces the
        // touch point after loading. Until then it is Empty and nothing is drawn.
        when (val touchPoint = viewModel.viewState.touchPoint) {
            is DynamicTouchPoint.DynamicBundle -> {
                // The modifier reaches only the bundle. The Empty branch emits no layout.
                DynamicBundle(
                    dynamicBundle = touchPoint,
                    onGameClick = { event ->
                        viewModel.onGameClick(event)
                        onGameClick(event.gameId)
                    },
                    onAllGamesClick = onAllGamesClick,
                    modifier = modifier
                )
            }

            is DynamicTouchPoint.Empty -> {
                /* Empty */
            }
        }
    }
}
