/*
 * Assembles a complete ArticleAudioEmbedTheme by pairing mode-dependent colors from the color
 * provider with typography built from the supplied font family.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.provider

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.ArticleAudioEmbedTheme

internal object ArticleAudioEmbedThemeProvider {

    /**
     * Only the colors depend on isDark, while the typography depends solely on fontFamily.
     */
    fun create(
        isDark: Boolean,
        buttonBackground: Color,
        buttonForeground: Color,
        fontFamily: FontFamily,
    ) = ArticleAudioEmbedTheme(
        colors = ArticleAudioEmbedThemeColorProvider.create(
            isDark = isDark,
            buttonBackground = buttonBackground,
            buttonForeground = buttonForeground,
        ),
        typography = ArticleAudioEmbedThemeTypographyProvider.create(fontFamily),
    )
}
