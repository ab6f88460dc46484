/*
 * Builds the text styles and premium label resource for a game list item from a games-destination
 * theme. The Factory passes the theme's title and body typography through the color and
 * font-family factories. It produces two Compose TextStyles with fixed metrics and pairs them with
 * the label taken from PremiumLabels.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem

import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * premiumLabelRes is the Int read unchanged from PremiumLabels.gameListItem.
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
            val premiumLabelRes = premiumLabels.gameListItem
            // The title takes the theme's title color and font, and the subtitle takes the body
            // color and font. Sizes and weights are fixed: the title is 18sp text on 21sp lines in
            // SemiBold, and the subtitle is 14sp on 20sp lines in Normal.
            val textStyles = TextStyles(
                title = TextStyle(
                    color = colorFactory.create(typography.title.color),
                    fontSize = 18.sp,
                    lineHeight = 21.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontFamilyFactory.create(
                        typography.title.font,
                        FontFamilyDefaults.roboto
                    )
                ),
                subtitle = TextStyle(
                    color = colorFactory.create(typography.body.color),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Normal,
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
