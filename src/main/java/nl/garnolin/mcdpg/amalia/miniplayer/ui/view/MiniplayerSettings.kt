/*
 * Wraps composable content in the miniplayer theme; the settings default to those of the
 * AmaliaMiniplayerUiModule taken from the Koin instance that AmaliaKoinContext requires.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiSettings

/**
 * Wraps the Amalia Miniplayer views in project-global custom settings.
 */
@Composable
public fun MiniplayerSettings(
    settings: AmaliaMiniplayerUiSettings = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get<AmaliaMiniplayerUiModule>().settings,
    content: @Composable () -> Unit
) {
    // Only themeData from the settings is passed on, reaching content through MiniplayerThemeRoot.
    MiniplayerThemeRoot(themeData = settings.themeData) {
        content()
    }
}
