package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem

import g3.y_2
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import androidx.compose.ui.text.TextStyle
import v2.f0_2

/**
 * Styling for one game list item: title and subtitle text styles plus the premium label resource
 * for the item.
 */
internal data class GameItemThemeData(
    val textStyles: TextStyles,
    val premiumLabelRes: Int
) {
    data class TextStyles(
        val title: TextStyle,
        val subtitle: TextStyle
    )

    internal class Factory(private val colorFactory: ColorFactory, private val fontFamilyFactory: FontFamilyFactory) {

        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            premiumLabels: MCDPGGamesDestinationThemes.GamesDestinationTheme.PremiumLabels
        ): GameItemThemeData {
            // The label resource is passed through unchanged from the theme's gameListItem entry.
            val premiumLabelRes = premiumLabels.gameListItem
            // Title styles come from typography.title and subtitle styles from typography.body.
            // Size, line height and weight are fixed here, so the theme only controls color and
            // font. Both use FontFamilyDefaults.roboto as the fallback family.
            val textStyles = TextStyles(
                title = TextStyle(
                    color = colorFactory.create(typography.title.color),
                    fontSize = y_2.g(18),
                    lineHeight = y_2.g(21),
                    fontWeight = f0_2.b.l(),
                    fontFamily = fontFamilyFactory.create(
                        typography.title.font,
                        FontFamilyDefaults.roboto
                    )
                ),
                subtitle = TextStyle(
                    color = colorFactory.create(typography.body.color),
                    fontSize = y_2.g(14),
                    lineHeight = y_2.g(20),
                    fontWeight = f0_2.b.i(),
                    fontFamily = fontFamilyFactory.create(
                        typography.body.font,
                        FontFamilyDefaults.roboto
                    )
                )
            )
            return GameItemThemeData(textStyles, premiumLabelRes)
        }
    }
}
