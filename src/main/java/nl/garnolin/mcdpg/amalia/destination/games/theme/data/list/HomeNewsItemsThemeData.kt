/*
 * Builds the full theme for home news items by combining dimensions from the dimensions factory,
 * colors from the branding and the fixed palette, and text styles whose fonts come from the games
 * destination typography. The three factories are supplied once through the constructor, while
 * branding and typography are passed in on each call to Factory.create. The result nests
 * everything under one newsItem entry, so a news item composable can read its dimensions, colors
 * and text styles from a single object.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory

internal data class HomeNewsItemsThemeData(
    val newsItem: NewsItemThemeData,
) {
    data class NewsItemThemeData(
        val dimensions: HomeNewsItemDimensionsThemeData,
        val colors: Colors,
        val textStyles: TextStyles,
    ) {
        data class Colors(
            val labelBackground: Color,
            val gradientOverlayBase: Color,
        )

        data class TextStyles(
            val title: TextStyle,
            val label: TextStyle,
        )
    }

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
        private val dimensionsFactory: HomeNewsItemDimensionsThemeData.Factory,
    ) {
        /**
         * Each call builds a new theme and calls dimensionsFactory.create again, so the dimensions
         * hold the provider's values as read at that moment.
         */
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
        ): HomeNewsItemsThemeData {
            return HomeNewsItemsThemeData(
                newsItem = NewsItemThemeData(
                    dimensions = dimensionsFactory.create(),
                    colors = NewsItemThemeData.Colors(
                        labelBackground = colorFactory.create(colorDefinition = branding.colors.primary),
                        gradientOverlayBase = AmaliaColors.MineShaft,
                    ),
                    textStyles = NewsItemThemeData.TextStyles(
                        title = TextStyle(
                            color = AmaliaColors.White,
                            fontSize = 22.sp,
                            lineHeight = 26.sp,
                            fontFamily = fontFamilyFactory.create(
                                fontRes = typography.title.font,
                                default = FontFamilyDefaults.roboto,
                            ),
                        ),
                        label = TextStyle(
                            color = AmaliaColors.White,
                            fontSize = 12.sp,
                            lineHeight = 18.sp,
                            fontFamily = fontFamilyFactory.create(
                                fontRes = typography.title.font,
                                default = FontFamilyDefaults.roboto,
                            ),
                        ),
                    ),
                ),
            )
        }
    }
}
