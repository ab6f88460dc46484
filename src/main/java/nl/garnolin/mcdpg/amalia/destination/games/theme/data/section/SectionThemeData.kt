/*
 * Builds the text styles of the section headers from the theme's typography and branding.
 * Factory.create resolves the title and body font families once, passing Roboto as the default. It
 * then combines them with fixed sizes and with colours converted by ColorFactory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.section

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory

/**
 * The headers of the home screen's sections: title, subtitle and the "see all" button.
 */
data class SectionThemeData(val textStyles: TextStyles) {

    /**
     * moreTextButton is the style of the "see all" button's label.
     */
    data class TextStyles(
        val title: TextStyle,
        val subtitle: TextStyle,
        val moreTextButton: TextStyle,
    )

    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
    ) {
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
        ): SectionThemeData {
            // FontFamilyDefaults.roboto is passed as the default family for each theme font. The
            // title font is shared by the title and the "see all" button, so a change to the
            // theme's title font changes both.
            val titleFont = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto)
            val bodyFont = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto)
            // The title is 20 sp bold on 24 sp lines. The subtitle and button share 14 sp on 20 sp
            // lines. The button differs from the subtitle only in its bold weight, the title font
            // and the brand's primary colour.
            return SectionThemeData(
                textStyles = TextStyles(
                    title = TextStyle(
                        color = colorFactory.create(typography.title.color),
                        fontSize = 20.sp,
                        lineHeight = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = titleFont,
                    ),
                    subtitle = TextStyle(
                        color = colorFactory.create(typography.body.color),
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontFamily = bodyFont,
                    ),
                    moreTextButton = TextStyle(
                        color = colorFactory.create(branding.colors.primary),
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = titleFont,
                    ),
                ),
            )
        }
    }
}
