/*
 * Builds the primary and secondary call-to-action button themes from the theme configuration.
 * create calls the private createButtonThemeData once per button with the same typography. Both
 * buttons therefore share the title font and fixed text metrics. They differ only in the colours,
 * corner radius and capitalisation taken from each button's own config.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta

import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.text.font.FontWeight

internal data class CtaThemeData(
    val primary: ButtonThemeData,
    val secondary: ButtonThemeData
) {
    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory
    ) {
        
        /**
         * Maps one configured button to ButtonThemeData. The label colour is resolved twice from
         * button.colors.label, once for Colors.label and once for the text style's colour, so both
         * are derived from the same config value. The corner radius is passed through unchanged.
         */
        private fun createButtonThemeData(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            button: MCDPGGamesDestinationThemes.GamesDestinationTheme.Button
        ): ButtonThemeData {
            return ButtonThemeData(
                colors = ButtonThemeData.Colors(
                    background = colorFactory.create(button.colors.background),
                    border = colorFactory.create(button.colors.border),
                    label = colorFactory.create(button.colors.label)
                ),
                cornerRadius = button.cornerRadius,
                capitalisation = when (button.capitalisation) {
                    // This when is used as an expression and has no else branch, so it must list
                    // every config capitalisation value. A new config value won't compile until a
                    // branch is added here. NoTransform maps to NoTransformation.
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                },
                textStyle = TextStyle(
                    color = colorFactory.create(button.colors.label),
                    fontFamily = fontFamilyFactory.create(
                        fontRes = typography.title.font,
                        default = FontFamilyDefaults.roboto
                    ),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 21.sp
                )
            )
        }
        
        /**
         * Both buttons get the same typography, so each label uses typography.title.font with
         * Roboto as the fallback. This is the title font, unlike the body font used for coach
         * marks. Labels are set at 14sp SemiBold with a 21sp line height.
         */
        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            cta: MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Cta
        ): CtaThemeData {
            return CtaThemeData(
                primary = createButtonThemeData(
                    typography = typography,
                    button = cta.primary
                ),
                secondary = createButtonThemeData(
                    typography = typography,
                    button = cta.secondary
                )
            )
        }
    }
}
