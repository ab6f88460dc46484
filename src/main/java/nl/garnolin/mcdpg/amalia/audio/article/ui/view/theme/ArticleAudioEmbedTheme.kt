/*
 * Holds the colours and text styles an article audio embed draws with, grouped into two nested
 * value types.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

public data class ArticleAudioEmbedTheme(
    val colors: Colors,
    val typography: Typography
) {

    public data class Colors(
        val background: Color,
        val onBackground: Color,
        val buttonBackground: Color,
        val buttonForeground: Color,
        val divider: Color,
        val progress: Color
    )

    /**
     * As data classes, equality and copy cover every field, so themes compare and tweak by value.
     */
    public data class Typography(
        val small: TextStyle,
        val large: TextStyle
    )
}
