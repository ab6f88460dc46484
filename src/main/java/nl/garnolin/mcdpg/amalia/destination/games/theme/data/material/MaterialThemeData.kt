/*
 * Builds the Material theme data from a destination theme. Factory.create converts the theme's
 * colour values through ColorFactory into a ColorPalette and reuses the title and body text
 * colours as TextStyles. ColorPalette.toMaterialColorScheme and
 * TypographyPalette.toMaterialTypography then turn these into Material 3 objects.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.material

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory

/**
 * The Material theme under the destination: its colour palette and the text colours of the
 * Material typography.
 */
data class MaterialThemeData(
    val colors: ColorPalette,
    val typography: TypographyPalette,
) {
    data class TypographyPalette(val title: TextStyle, val body: TextStyle) {
        fun toMaterialTypography(): Typography {
            val default = Typography()
            // merge lets the given style's non-default fields win, and title and body set only a
            // colour here. The default size, weight and line height therefore stay. Only the large
            // and medium title and body styles get these colours; all other styles keep the
            // library defaults.
            return default.copy(
                titleLarge = default.titleLarge.merge(title),
                titleMedium = default.titleMedium.merge(title),
                bodyLarge = default.bodyLarge.merge(body),
                bodyMedium = default.bodyMedium.merge(body),
            )
        }
    }

    class Factory(private val colorFactory: ColorFactory) {

        fun create(
            themeType: MCDPGGamesDestinationThemes.ThemeType,
            theme: MCDPGGamesDestinationThemes.GamesDestinationTheme,
        ): MaterialThemeData {
            // The title and body colours are converted once and then shared by the palette and the
            // typography, so text colours in both always agree.
            val titleText = colorFactory.create(theme.typography.title.color)
            val bodyText = colorFactory.create(theme.typography.body.color)
            // isDark is true only for ThemeType.Dark; any other theme type gives a light base
            // scheme.
            return MaterialThemeData(
                colors = ColorPalette(
                    isDark = themeType == MCDPGGamesDestinationThemes.ThemeType.Dark,
                    primary = colorFactory.create(theme.branding.colors.primary),
                    background = colorFactory.create(theme.colors.background),
                    surface = colorFactory.create(theme.colors.surface),
                    surfaceVariant = colorFactory.create(theme.colors.surfaceVariant),
                    titleText = titleText,
                    bodyText = bodyText,
                ),
                typography = TypographyPalette(
                    title = TextStyle(color = titleText),
                    body = TextStyle(color = bodyText),
                ),
            )
        }
    }
}
