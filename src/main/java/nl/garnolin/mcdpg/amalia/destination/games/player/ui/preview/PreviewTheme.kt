/*
 * Wraps preview content in the game player's theme, built on each call from default player theme
 * data, a fresh font factory and the current context, with a string provider that ignores its key.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData

/**
 * Builds the theme straight from default theme data instead of resolving the provider through
 * Koin, so previews need no dependency setup.
 */
@Composable
internal fun PreviewTheme(isDarkTheme: Boolean = false, content: @Composable () -> Unit) {
    // The light or dark variant is chosen here by createTheme(isDarkTheme); content is passed on
    // unchanged, so the caller's composable is drawn inside that theme.
    GameDestinationPlayerTheme(
        GameDestinationPlayerThemeProvider(LocalContext.current, MCDPGGameDestinationPlayerThemesData(), FontFamilyFactory())
            .createTheme(isDarkTheme),
        object : StringProvider {
            // Every key yields the same constant, so previews show no localised text.
            override fun getString(key: StringKey): String = ""
        },
        content
    )
}
