/*
 * Resolves the host's branding, typography and feedback icon into the Compose styles of the
 * destination's dialogs. The button style is not built here: ThemeDataFactory passes in the
 * primary CTA button, so dialog buttons match the destination's main buttons.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * The destination's dialogs: the host's logo, title, message and call-to-action button.
 */
data class DialogThemeData(
    val colors: Colors,
    val icons: Icons,
    val textStyles: TextStyles,
    val button: ButtonThemeData,
) {
    /**
     * The logo is tinted with the host's title colour.
     */
    data class Colors(val logo: Color)

    /**
     * logo is null when the host sets no logo, as in the preview theme. The feedback icon is
     * always present.
     */
    data class Icons(val logo: Int?, val feedback: Int)

    /**
     * Both styles are resolved once at creation, so composables only read finished TextStyles.
     */
    data class TextStyles(val title: TextStyle, val message: TextStyle)

    /**
     * Colours resolve through the shared ColorFactory, so colour resources need the context it
     * holds.
     */
    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
    ) {
        /**
         * The title is 20sp on a 24sp line, bold. The message is 16sp on a 22sp line. Each takes
         * its font from host typography, with FontFamilyDefaults.roboto as the fallback argument.
         * The title colour is resolved twice from the same definition, so the logo tint and the
         * title text match.
         */
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            feedback: MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback,
            button: ButtonThemeData,
        ): DialogThemeData = DialogThemeData(
            colors = Colors(logo = colorFactory.create(typography.title.color)),
            icons = Icons(logo = branding.icons.logo, feedback = feedback.icons.feedback),
            textStyles = TextStyles(
                title = TextStyle(
                    color = colorFactory.create(typography.title.color),
                    fontSize = 20.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                ),
                message = TextStyle(
                    color = colorFactory.create(typography.body.color),
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                    fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                ),
            ),
            button = button,
        )
    }
}
