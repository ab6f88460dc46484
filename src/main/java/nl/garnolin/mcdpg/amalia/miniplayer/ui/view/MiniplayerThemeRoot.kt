/*
 * Builds a MiniplayerTheme from theme data with a MiniplayerTheme.Factory, by default taken from
 * the Koin instance AmaliaKoinContext requires, and provides it to the wrapped content through
 * LocalMiniplayerTheme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme

/**
 * Wraps the Amalia Miniplayer views in a custom MCDPGMiniplayerTheme, interpreted from [MiniplayerTheme].
 */
@Composable
public fun MiniplayerThemeRoot(
    themeData: MCDPGMiniplayerThemeData,
    factory: MiniplayerTheme.Factory = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get(),
    content: @Composable () -> Unit
) {
    // factory.create runs again on every recomposition of this function, because its result is not
    // remembered.
    CompositionLocalProvider(LocalMiniplayerTheme provides factory.create(themeData)) {
        content()
    }
}
