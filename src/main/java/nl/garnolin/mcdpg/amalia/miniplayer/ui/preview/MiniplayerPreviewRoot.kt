/*
 * Wraps preview content in MiniplayerThemeRoot, building theme data from the chosen PreviewTheme
 * and a theme factory bound to the current Compose context.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.MiniplayerThemeRoot

@Composable
internal fun PreviewRoot(
    theme: PreviewTheme,
    content: @Composable () -> Unit
) {
    MiniplayerThemeRoot(
        themeData = theme.createThemeData(),
        factory = MiniplayerTheme.Factory(LocalContext.current)
    ) {
        content()
    }
}
