/*
 * Builds the styling of the games teaser shown on other screens from host branding and typography,
 * the material palette, and parts ThemeDataFactory has already built. The game item style and the
 * button are passed through unchanged, so the teaser matches the destination's lists and primary
 * CTA.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

/**
 * The games teaser that other screens host (the dynamic touch point): its band, the host's logo,
 * title and subtitle, its game items and its "all games" button.
 */
internal data class DynamicBundleThemeData(
    val colors: Colors,
    val logo: Int?,
    val textStyles: TextStyles,
    val gameItem: GameItemThemeData,
    val buttonThemeData: ButtonThemeData,
) {
    /**
     * The background is the palette's surfaceVariant and the divider its surface. In the preview
     * theme both come from the same colour, so the divider cannot be seen against the band.
     */
    data class Colors(val background: Color, val logo: Color, val divider: Color)

    /**
     * The title repeats the dialog title style (20sp/24sp, bold). The subtitle is smaller than the
     * dialog message, at 14sp/20sp.
     */
    data class TextStyles(val title: TextStyle, val subtitle: TextStyle)

    /**
     * Holds only the shared colour and font factories. Every themed input arrives through create.
     */
    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
    ) {
        /**
         * The caller must build gameItem and button first. The logo is passed through as given and
         * may be null.
         */
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            colors: ColorPalette,
            gameItem: GameItemThemeData,
            button: ButtonThemeData,
        ): DynamicBundleThemeData = DynamicBundleThemeData(
            colors = Colors(
                background = colors.surfaceVariant,
                logo = colorFactory.create(typography.title.color),
                divider = colors.surface,
            ),
            logo = branding.icons.logo,
            textStyles = TextStyles(
                title = TextStyle(
                    color = colorFactory.create(typography.title.color),
                    fontSize = 20.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                ),
                subtitle = TextStyle(
                    color = colorFactory.create(typography.body.color),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                ),
            ),
            gameItem = gameItem,
            buttonThemeData = button,
        )
    }
}
