/*
 * Turns the coach mark section of a games theme, plus the shared typography, into Compose colors
 * and a text style. Factory.create resolves each configured color through colorFactory and the
 * body font through fontFamilyFactory, with Roboto as the fallback family. It then bundles the
 * results into this data class.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark

import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.graphics.Color

import androidx.compose.ui.text.font.FontWeight

internal data class CoachMarkThemeData(
    val colors: Colors,
    val textStyles: TextStyles
) {
    data class Colors(
        val background: Color,
        val icon: Color
    )

    data class TextStyles(
        val text: TextStyle
    )
    
    internal class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory
    ) {
        
        fun create(
            coachMark: MCDPGGamesDestinationThemes.GamesDestinationTheme.CoachMark,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
        ): CoachMarkThemeData {
            
            val colors = Colors(
                background = colorFactory.create(coachMark.colors.background),
                icon = colorFactory.create(coachMark.colors.icon)
            )
            
            // The text colour is read from coachMark.colors.text and lives only inside the
            // TextStyle, not in Colors. Size 14sp, SemiBold weight and 18sp line height are fixed
            // here and are not read from the theme, so changing them affects every coach mark.
            val textStyles = TextStyles(
                text = TextStyle(
                    color = colorFactory.create(coachMark.colors.text),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontFamilyFactory.create(
                        fontRes = typography.body.font,
                        default = FontFamilyDefaults.roboto
                    ),
                    lineHeight = 18.sp
                )
            )
            
            return CoachMarkThemeData(
                colors = colors,
                textStyles = textStyles
            )
        }
    }
}
