/*
 * Shows the article audio embed's error state: a headphone icon, an error message and a retry
 * button, all inside the shared Background, plus a design-time preview. Colours and typography
 * come from the current LocalArticleAudioEmbedTheme. Tapping the button only calls onRetryClick,
 * so the retry itself is up to the caller.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.ui.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.Background
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.HeadphoneIcon
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButton
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun ArticleAudioEmbedError(onRetryClick: () -> Unit) {
    val colors = LocalArticleAudioEmbedTheme.current.colors
    val typography = LocalArticleAudioEmbedTheme.current.typography
    Background {
        HeadphoneIcon()
        Spacer(
            modifier = Modifier
                .width(15.dp)
        )
        // weight(1f) gives the message all space left over by the icon, the two 15 dp spacers and
        // the button. A long translated message therefore wraps in place instead of pushing the
        // retry button off the edge.
        Text(
            text = provideString(StringKey.Media.Audio.Embed.Article.Error),
            style = typography.small,
            color = colors.onBackground,
            modifier = Modifier
                .weight(1f),
        )
        Spacer(
            modifier = Modifier
                .width(15.dp)
        )
        // The replay icon is tinted with the theme's buttonForeground colour, not onBackground
        // like the message text.
        ControlButton(onClick = onRetryClick) {
            Icon(
                painterResource(R.drawable.ic_replay),
                contentDescription = null,
                tint = colors.buttonForeground
            )
        }
    }
}

@Preview
@Composable
internal fun PreviewArticleAudioEmbedError() {
    PreviewRoot {
        ArticleAudioEmbedError(onRetryClick = { })
    }
}
