package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.provider

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.ArticleAudioEmbedTheme

internal object ArticleAudioEmbedThemeTypographyProvider {

    /**
     * Both styles use the host's font: small for the remaining time and messages, large for the
     * button label.
     */
    fun create(fontFamily: FontFamily) = ArticleAudioEmbedTheme.Typography(
        small = TextStyle(fontFamily = fontFamily, fontSize = 12.sp),
        large = TextStyle(fontFamily = fontFamily, fontSize = 14.sp),
    )
}
