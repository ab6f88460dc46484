/*
 * Builds the color set for the article audio embed in light or dark mode. The caller's button
 * background and foreground pass through unchanged in both modes. Only background, onBackground,
 * divider and progress come from fixed values, and the isDark flag picks between the two sets.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.provider

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.ArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal object ArticleAudioEmbedThemeColorProvider {

    private fun createLightColors(buttonsBackgroundColor: Color, buttonsContentColor: Color) =
        ArticleAudioEmbedTheme.Colors(
            background = Color(0xFFF5F5F5),
            onBackground = Color(0xFF666666),
            buttonBackground = buttonsBackgroundColor,
            buttonForeground = buttonsContentColor,
            divider = Color(0xFFFFFFFF),
            progress = AmaliaColors.GrayExtraDark,
        )

    /**
     * The divider and progress tones swap between modes: light uses white for the divider, while
     * dark uses white for the progress.
     */
    private fun createDarkColors(buttonsBackgroundColor: Color, buttonsContentColor: Color) =
        ArticleAudioEmbedTheme.Colors(
            background = Color(0xFF262426),
            onBackground = Color(0xFFFFFFFF),
            buttonBackground = buttonsBackgroundColor,
            buttonForeground = buttonsContentColor,
            divider = Color(0xFF3A3B3D),
            progress = AmaliaColors.White,
        )

    /**
     * The theme provider calls this. For example, isDark = false yields the light background and
     * divider, with the given button colors left exactly as passed.
     */
    fun create(isDark: Boolean, buttonBackground: Color, buttonForeground: Color) =
        if (isDark) {
            createDarkColors(buttonBackground, buttonForeground)
        } else {
            createLightColors(buttonBackground, buttonForeground)
        }
}
