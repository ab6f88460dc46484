/*
 * Supplies the paused-state content for ControlButton: a tinted play icon followed by a localized
 * start label, laid out in one row. Colors and typography both come from the audio embed theme, so
 * the icon tint and the text color always match the button foreground.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.ui.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Default content used in the [ControlButton] for the paused state.
 */
@Composable
internal fun ControlButtonPausedContent() {
    // Colors and typography are read from the same theme instance, so the icon and the label
    // follow one theme together.
    val colors = LocalArticleAudioEmbedTheme.current.colors
    val typography = LocalArticleAudioEmbedTheme.current.typography

    // Centering vertically keeps the icon lined up with the text's middle when the text style is
    // taller than the icon.
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is null because the label next to the icon already names the
        // action for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.mcdpg_ic_article_audio_play),
            contentDescription = null,
            modifier = Modifier.size(ControlButtonValue.iconSize),
            colorFilter = ColorFilter.tint(colors.buttonForeground)
        )
        // The 5dp gap separates the icon from the label.
        Spacer(modifier = Modifier.width(5.dp))
        // The label is looked up by string key through provideString, so its wording depends on
        // the string set that is provided.
        Text(
            text = provideString(StringKey.Media.Audio.Embed.Article.Start),
            color = colors.buttonForeground,
            style = typography.large
        )
    }
}

@Preview
@Composable
internal fun PreviewControlButtonPausedContent() {
    PreviewRoot {
        ControlButtonPausedContent()
    }
}
