/*
 * Shows a millisecond duration as text formatted by toHHmSS, in the theme's onBackground colour
 * and small style; the preview feeds it the mock item's duration.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.ArticleAudioMockData
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.ext.toHHmSS

@Composable
internal fun DurationText(millis: Long) {

    val colors = LocalArticleAudioEmbedTheme.current.colors
    val typography = LocalArticleAudioEmbedTheme.current.typography

    // The text changes only when millis or the provided theme changes.
    Text(
        text = millis.toHHmSS(),
        color = colors.onBackground,
        style = typography.small,
    )
}

@Preview
@Composable
fun PreviewDurationText() {

    PreviewRoot {
        DurationText(millis = ArticleAudioMockData.item.duration)
    }
}
