/*
 * Builds toolbar styling by combining four theme sections in a single call to Factory.create. The
 * toolbar section supplies the colors and navigation icon, branding supplies the logo, feedback
 * supplies the feedback icon, and typography supplies the title font. Colors are resolved through
 * ColorFactory, and the font through FontFamilyFactory with Roboto as the fallback.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar

import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

data class ToolbarThemeData(
    val textStyles: TextStyles,
    val colors: Colors,
    val icons: Icons,
) {
    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
    ) {
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            toolbar: MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar,
            feedback: MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback,
        ): ToolbarThemeData {
            // The title uses a fixed size, weight and line height of 22sp, SemiBold and 24sp, and
            // only its color and font come from the theme. The background, icon and logo colors
            // are each resolved from toolbar.colors.
            return ToolbarThemeData(
                textStyles = TextStyles(
                    title = TextStyle(
                        color = colorFactory.create(toolbar.colors.title),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                        lineHeight = 24.sp,
                    ),
                ),
                colors = Colors(
                    background = colorFactory.create(toolbar.colors.background),
                    icon = colorFactory.create(toolbar.colors.icon),
                    logo = colorFactory.create(toolbar.colors.icon),
                ),
                icons = Icons(
                    logo = branding.icons.logo,
                    navigation = toolbar.icons.navigation,
                    feedback = feedback.icons.feedback,
                ),
            )
        }
    }

    data class TextStyles(
        val title: TextStyle,
    )

    data class Colors(
        val background: Color,
        val icon: Color,
        val logo: Color,
    )

    /**
     * Icon ids are copied unchanged from the theme sections. The logo is nullable, so a branding
     * section with no logo yields null here. Navigation and feedback are non-null and so must
     * always be present in the theme.
     */
    data class Icons(
        val logo: Int?,
        val navigation: Int,
        val feedback: Int,
    )
}
