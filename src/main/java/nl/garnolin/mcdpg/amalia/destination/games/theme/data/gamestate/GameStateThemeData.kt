/*
 * Builds the subtitle styling for a game's idle, started and completed states. The Factory picks
 * one of two fixed AmaliaColors sets by theme type and ignores the theme's colors. It builds one
 * colorless TextStyle from the theme's body font, keeping the state colors and the style side by
 * side rather than merged.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate

import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal data class GameStateThemeData(
    val subtitle: Subtitle
) {

    data class Subtitle(
        val colors: Colors,
        val textStyle: TextStyle
    ) {
        /**
         * Each game state gets one color, and the Factory fills all three from AmaliaColors, never
         * from typography.
         */
        data class Colors(
            val idle: Color,
            val started: Color,
            val completed: Color
        )
    }

    internal class Factory(private val fontFamilyFactory: FontFamilyFactory) {

        fun create(
            themeType: MCDPGGamesDestinationThemes.ThemeType,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
        ): GameStateThemeData {
            // The when has no else branch, so adding a ThemeType value stops this compiling until
            // that value gets a color set.
            val colors = when (themeType) {
                MCDPGGamesDestinationThemes.ThemeType.Dark -> {
                    // In the Dark theme, idle and started share GrayLight, so only completed looks
                    // different.
                    Subtitle.Colors(
                        idle = AmaliaColors.GrayLight,
                        started = AmaliaColors.GrayLight,
                        completed = AmaliaColors.KellyGreen
                    )
                }

                MCDPGGamesDestinationThemes.ThemeType.Light -> {
                    Subtitle.Colors(
                        idle = AmaliaColors.Nero,
                        started = AmaliaColors.GrayExtraDark,
                        completed = AmaliaColors.LeafGreen
                    )
                }
            }
            // Only the body font is read from typography, and its color is ignored. The metrics
            // match GameItemThemeData's subtitle: 14sp on 20sp lines, Normal weight.
            return GameStateThemeData(
                subtitle = Subtitle(
                    colors = colors,
                    // no color here; the state colors above are applied separately
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamilyFactory.create(
                            typography.body.font,
                            FontFamilyDefaults.roboto
                        )
                    )
                )
            )
        }
    }
}
