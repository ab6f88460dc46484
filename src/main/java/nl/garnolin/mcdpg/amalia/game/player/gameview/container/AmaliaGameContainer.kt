/*
 * Top-level composable for the game view. It reads the system dark-mode flag and builds colors
 * from it, then typography from those colors. It takes a StringProvider from the Koin instance
 * held by AmaliaKoinContext and hands all three to Theme around GameContainer. The config,
 * modifier and both callbacks pass straight through to GameContainer.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerColorsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerTypographyProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.Theme
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

@Composable
fun AmaliaGameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
    onGameEvent: (AmaliaGameEvent) -> Unit,
) {
    val darkTheme = isSystemInDarkTheme()
    val colors = GameContainerColorsProvider.create(isDarkTheme = darkTheme)
    // Typography is made from the colors, so it must be built after them, and a dark-mode change
    // rebuilds both.
    val typography = GameContainerTypographyProvider.create(colors = colors)
    // This is looked up on every composition because it is not remembered; the string is the
    // message passed to requireKoin.
    val stringProvider: StringProvider =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()

    Theme(
        colors = colors,
        typography = typography,
        stringProvider = stringProvider,
    ) {
        GameContainer(
            config = config,
            modifier = modifier,
            onTrackEvent = onTrackEvent,
            onGameEvent = onGameEvent,
        )
    }
}
