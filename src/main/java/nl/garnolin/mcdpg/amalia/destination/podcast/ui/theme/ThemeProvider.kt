/*
 * Builds ThemeData from a theme type, two colours and optional fonts. createThemeData picks the
 * light or dark colour set, fills in the FontRoboto family for any font not given, builds the
 * fixed text styles and pairs both results. The object holds no mutable state, so each call builds
 * a new ThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.DarkColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.LightColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.PodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font.PodcastDestinationTypography

object ThemeProvider {
    /**
     * Both defaults are the same family, but callers can override the title and body fonts
     * independently.
     */
    private val defaultTitleFont = FontRoboto.fontFamily
    private val defaultBodyFont = FontRoboto.fontFamily

    /**
     * The when is an exhaustive expression over the enum, so adding a theme type will not compile
     * until it maps to a colour set here.
     */
    private fun createPodcastDestinationColors(
        themeType: MCDPGPodcastDestinationThemeType,
        primaryColor: Color,
        secondaryColor: Color,
    ): PodcastDestinationColors {
        return when (themeType) {
            MCDPGPodcastDestinationThemeType.Dark -> DarkColors(primaryColor, secondaryColor)
            MCDPGPodcastDestinationThemeType.Light -> LightColors(primaryColor, secondaryColor)
        }
    }

    /**
     * Sizes and weights are fixed, and only the font families vary. All title styles are bold, and
     * the body styles use normal weight except bodyStyle3.
     */
    private fun createTypography(
        titleFontFamily: FontFamily,
        bodyFontFamily: FontFamily,
    ): PodcastDestinationTypography {
        val titleStyle1 =
            TextStyle(
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = titleFontFamily,
                lineHeight = 24.sp,
            )

        val titleStyle2 =
            TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = titleFontFamily,
                lineHeight = 31.sp,
            )

        val titleStyle3 =
            TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = titleFontFamily,
                lineHeight = 16.sp,
            )

        val titleStyle4 =
            TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = titleFontFamily,
                lineHeight = 23.sp,
            )

        val bodyStyle1 =
            TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = bodyFontFamily,
                lineHeight = 18.sp,
            )

        val bodyStyle2 =
            TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = bodyFontFamily,
                lineHeight = 20.sp,
            )

        val bodyStyle3 =
            TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = bodyFontFamily,
                lineHeight = 21.sp,
            )

        // The arguments are positional, so their order must match PodcastDestinationTypography's
        // constructor order.
        return PodcastDestinationTypography(titleStyle1, titleStyle2, titleStyle3, titleStyle4, bodyStyle1, bodyStyle2, bodyStyle3)
    }

    /**
     * The font parameters default to null and fall back to FontRoboto. The colours come after the
     * defaulted parameters, so they must be passed as named arguments when the fonts are omitted.
     */
    fun createThemeData(
        themeType: MCDPGPodcastDestinationThemeType,
        titleFont: FontFamily? = null,
        bodyFont: FontFamily? = null,
        primaryColor: Color,
        secondaryColor: Color,
    ): ThemeData {
        val colors = createPodcastDestinationColors(themeType, primaryColor, secondaryColor)
        // For example, passing only titleFont gives custom title styles while the body styles keep
        // the default family.
        val typography =
            createTypography(
                titleFontFamily = titleFont ?: defaultTitleFont,
                bodyFontFamily = bodyFont ?: defaultBodyFont,
            )

        return ThemeData(typography = typography, colors = colors)
    }
}
