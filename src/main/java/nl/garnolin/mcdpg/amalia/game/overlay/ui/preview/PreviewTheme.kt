/*
 * Wraps composable content in the game overlay theme for previews, built from default theme data
 * with the current context, and supplies a string provider that answers every key the same way.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.Theme
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData

/**
 * isDarkTheme only changes the skeleton colours; toolbar colours and icons come from the same
 * resources either way.
 */
@Composable
internal fun PreviewTheme(isDarkTheme: Boolean = false, content: @Composable () -> Unit) {
    Theme(
        GameOverlayThemeProvider(LocalContext.current, MCDPGGameOverlayThemeData()).createTheme(isDarkTheme),
        object : StringProvider {
            // Ignores the key, so every string lookup in a preview returns the same text.
            override fun getString(key: StringKey): String {
                return ""
            }
        },
        content
    )
}
