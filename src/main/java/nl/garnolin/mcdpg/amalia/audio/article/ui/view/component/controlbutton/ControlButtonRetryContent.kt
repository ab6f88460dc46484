/*
 * Draws the retry icon for a control button, sized by the shared control button icon size and
 * tinted with the embed theme's button foreground colour, with a localized reload label for
 * accessibility. The preview function renders it inside PreviewRoot, which supplies the
 * surrounding preview setup.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.ui.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun ControlButtonRetryContent() {
    // Read from the composition local, so the tint follows whichever embed theme an ancestor
    // provides.
    val theme = LocalArticleAudioEmbedTheme.current

    Image(
        painter = painterResource(R.drawable.mcdpg_ic_article_audio_retry),
        contentDescription = provideString(StringKey.Common.ContentDescription.Reload),
        modifier = Modifier
            .size(ControlButtonValue.iconSize),
        colorFilter = ColorFilter.tint(
            color = theme.colors.buttonForeground
        )
    )
}

@Composable
internal fun PreviewControlButtonRetryContent() {
    PreviewRoot {
        ControlButtonRetryContent()
    }
}
