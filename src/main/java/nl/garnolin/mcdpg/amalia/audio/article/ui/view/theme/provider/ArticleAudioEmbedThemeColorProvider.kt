package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.provider

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.ArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal object ArticleAudioEmbedThemeColorProvider {

    private fun createLightColors(buttonsBackgroundColor: Color, buttonsContentColor: Color) =
        ArticleAudioEmbedTheme.Colors(
            contentBackground = Color(0xFFF5F5F5),
            contentHighlight = Color(0xFF666666),
            playerButtonBackground = buttonsBackgroundColor,
            playerButtonContent = buttonsContentColor,
            sliderActive = Color(0xFFFFFFFF),
            sliderInactive = AmaliaColors.GrayExtraDark,
        )

    /**
     * The slider tones swap between modes: light uses white for active, while dark uses white for
     * inactive.
     */
    private fun createDarkColors(buttonsBackgroundColor: Color, buttonsContentColor: Color) =
        ArticleAudioEmbedTheme.Colors(
            contentBackground = Color(0xFF262426),
            contentHighlight = Color(0xFFFFFFFF),
            playerButtonBackground = buttonsBackgroundColor,
            playerButtonContent = buttonsContentColor,
            sliderActive = Color(0xFF3A3B3D),
            sliderInactive = AmaliaColors.White,
        )

    /**
     * Button colors pass through unchanged in both modes; only the background, highlight and
     * slider colors depend on isDark.
     */
    fun create(isDark: Boolean, buttonBackground: Color, buttonForeground: Color) =
        if (isDark) {
            createDarkColors(buttonBackground, buttonForeground)
        } else {
            createLightColors(buttonBackground, buttonForeground)
        }
}
