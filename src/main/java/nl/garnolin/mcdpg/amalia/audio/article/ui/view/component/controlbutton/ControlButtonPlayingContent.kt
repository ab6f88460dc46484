/*
 * Supplies the playing-state content for ControlButton: a pause icon tinted with the theme's
 * button foreground. Unlike the paused state there is no text label, so the icon carries its own
 * localized content description.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.ui.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Default content used in the [ControlButton] for the playing state.
 */
@Composable
internal fun ControlButtonPlayingContent() {
    val colors = LocalArticleAudioEmbedTheme.current.colors

    // The content description is set because the icon stands alone and is the only thing
    // accessibility services can announce for the button in this state.
    Image(
        painter = painterResource(id = R.drawable.mcdpg_ic_article_audio_pause),
        contentDescription = provideString(StringKey.Common.ContentDescription.Pause),
        modifier = Modifier.size(ControlButtonValue.iconSize),
        colorFilter = ColorFilter.tint(colors.buttonForeground)
    )
}

/**
 * Renders the pause icon on its own inside PreviewRoot, without the ControlButton frame around it.
 */
@Preview
@Composable
internal fun PreviewControlButtonPlayingContent() {
    PreviewRoot {
        ControlButtonPlayingContent()
    }
}
