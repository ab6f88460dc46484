/*
 * Wraps composable content in the game container theme for previews, picking light or dark colors
 * from a flag and deriving text styles from them.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.preview

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerColorsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerTypographyProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.Theme

@Composable
internal fun PreviewTheme(
    isDarkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Built once so the same colors instance feeds both Theme and the typography builder, keeping
    // text colors in step with the palette; isDarkTheme defaults to false, which gives the light
    // colors.
    val colors = GameContainerColorsProvider.create(isDarkTheme = isDarkTheme)
    Theme(
        colors = colors,
        typography = GameContainerTypographyProvider.create(colors = colors),
        // Previews resolve every string key to an empty string
        stringProvider = object : StringProvider {
            override fun getString(key: StringKey) = ""
        },
        content = content,
    )
}
