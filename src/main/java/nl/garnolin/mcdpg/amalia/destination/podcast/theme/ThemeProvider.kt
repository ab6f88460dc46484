package nl.garnolin.mcdpg.amalia.destination.podcast.theme

import androidx.compose.material3.t1_2

import d2.h0_2

import i1.d0_2

import i2.p_2
import i2.r_2
import i2.v_2

import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.podcast.R
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.DarkColors
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LightColors
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.PodcastDestinationColors

import t2.t_2

/**
 * This object is responsible for providing the theme data for the podcast destination.
 */
object ThemeProvider {
    /**
     * Fallback fonts from the bundled Roboto resources, built once and used whenever
     * createThemeData receives a null font.
     */
    private val defaultTitleFont = r_2.a(v_2.b(R.font.roboto_bold))
    private val defaultBodyFont = r_2.a(v_2.b(R.font.roboto_regular))

    /**
     * This function is responsible for providing the colors for the podcast destination.
     */
    private fun createPodcastDestinationColors(
        isDark: Boolean,
        primaryColor: d0_2?,
        playIconBackgroundColor: d0_2?,
        titleColor: d0_2?
    ): PodcastDestinationColors {
        // Null colors fall back in order: primary to AmaliaColors.Nero, the play icon background
        // to the resolved primary, and the title to AmaliaColors.Nero. A custom primary therefore
        // also tints the play icon unless that color is given too.
        val primary = primaryColor ?: AmaliaColors.Nero
        val playIconBackground = playIconBackgroundColor ?: primary
        val titleColorFinal = titleColor ?: AmaliaColors.Nero

        // The dark branch does not pass the title color, so titleColor only takes effect for light
        // themes; dark titles keep the DarkColors default.
        return when (isDark) {
            true -> {
                DarkColors(
                    primary = primary,
                    playIconBackground = playIconBackground,
                )
            }

            else -> {
                LightColors(
                    primary = primary,
                    playIconBackground = playIconBackground,
                    title = titleColorFinal,
                )
            }
        }
    }

    /**
     * This function is responsible for defining the typography for the podcast destination.
     */
    private fun createTypography(
        titleFont: p_2,
        bodyFont: p_2,
        colors: PodcastDestinationColors
    ): t1_2 {
        // Headlines, titleLarge and labelMedium use the title font, and the body styles use the
        // body font. Only titleLarge and the body styles take a color from the palette.
        return t1_2(
            headlineLarge =
                h0_2(
                    fontFamily = titleFont,
                    fontSize = t_2.g(28),
                    lineHeight = t_2.g(32),
                ),
            headlineMedium =
                h0_2(
                    fontFamily = titleFont,
                    fontSize = t_2.g(22),
                    lineHeight = t_2.g(24),
                ),
            headlineSmall =
                h0_2(
                    fontFamily = titleFont,
                    fontSize = t_2.g(20),
                    lineHeight = t_2.g(24),
                ),
            titleLarge =
                h0_2(
                    color = colors.title,
                    fontFamily = titleFont,
                    fontSize = t_2.g(18),
                    lineHeight = t_2.g(22),
                ),
            bodyLarge =
                h0_2(
                    color = colors.body,
                    fontFamily = bodyFont,
                    fontSize = t_2.g(14),
                    lineHeight = t_2.g(18),
                ),
            bodyMedium =
                h0_2(
                    color = colors.body,
                    fontFamily = bodyFont,
                    fontSize = t_2.g(12),
                    lineHeight = t_2.g(16),
                ),
            labelMedium =
                h0_2(
                    fontFamily = titleFont,
                    fontSize = t_2.g(12),
                    lineHeight = t_2.g(16),
                ),
        )
    }

    /**
     * This function is responsible for providing the theme data for the podcast destination.
     */
    fun createThemeData(
        isDark: Boolean,
        titleFont: p_2? = null,
        bodyFont: p_2? = null,
        primaryColor: d0_2? = null,
        playIconBackgroundColor: d0_2? = null,
        titleColor: d0_2? = null
    ): ThemeData {
        // Colors are resolved first because the typography reads their title and body entries.
        val colors = createPodcastDestinationColors(isDark, primaryColor, playIconBackgroundColor, titleColor)

        val typography = createTypography(
            titleFont ?: defaultTitleFont,
            bodyFont ?: defaultBodyFont,
            colors
        )

        return ThemeData(
            typography = typography,
            colors = colors,
        )
    }
}
