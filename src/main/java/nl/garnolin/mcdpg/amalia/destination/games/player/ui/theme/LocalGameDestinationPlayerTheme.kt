/*
 * Provides the player theme through composition; if no value is provided, it gets the theme
 * provider from Koin and builds the light theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

val LocalGameDestinationPlayerTheme: ProvidableCompositionLocal<GameDestinationPlayerTheme> = staticCompositionLocalOf {
    AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<GameDestinationPlayerThemeProvider>()
        .createTheme(isDarkTheme = false)
}
