/*
 * Builds the spotlight of a game's details from the theme's typography. The image size is a fixed
 * 96 dp. The title and subtitle styles take their colours through ColorFactory and their fonts
 * through FontFamilyFactory, with Roboto as the default.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory

/**
 * The spotlight of a game's details: the size of its image (in dp), its title and the state text
 * under it.
 */
data class SpotlightThemeData(val image: Image, val textStyles: TextStyles) {

    /**
     * size holds dp as a plain Int, not a Dp value, so it has to be turned into a Dp before use in
     * layout code.
     */
    data class Image(val size: Int)

    data class TextStyles(val title: TextStyle, val subtitle: TextStyle)

    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
    ) {
        /**
         * Unlike SectionThemeData.Factory, each style resolves its own font family inline, so
         * FontFamilyFactory is called twice per create. The title is 22 sp bold on 26 sp lines.
         * The subtitle is 16 sp on 20 sp lines with no weight set.
         */
        fun create(typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography): SpotlightThemeData =
            SpotlightThemeData(
                image = Image(size = 96),
                textStyles = TextStyles(
                    title = TextStyle(
                        color = colorFactory.create(typography.title.color),
                        fontSize = 22.sp,
                        lineHeight = 26.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                    ),
                    subtitle = TextStyle(
                        color = colorFactory.create(typography.body.color),
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                    ),
                ),
            )
    }
}
