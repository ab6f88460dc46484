/*
 * Draws the shared tappable frame that every playback state of the article audio embed uses, while
 * the caller supplies what is shown inside it. Colors come from the audio embed theme read through
 * LocalArticleAudioEmbedTheme, and each state's content is passed in as the trailing lambda.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme

/**
 * Clickable button that shows the given content centered on the themed button background.
 * @param onClick Action to be invoked when clicking.
 * @param content Composable content to display inside the button.
 */
@Composable
internal fun ControlButton(onClick: () -> Unit, content: @Composable () -> Unit) {
    val colors = LocalArticleAudioEmbedTheme.current.colors

    // Modifier order matters here: clickable comes before background and padding, so the touch
    // area covers the padding too. The padding comes last and sits inside the rounded background.
    // With the 48dp minimum height and 10dp vertical padding on each side, the content gets at
    // least 48 - 2 * 10 = 28dp of height.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .widthIn(min = 48.dp)
                .clickable(onClick = { onClick() })
                .background(
                    color = colors.buttonBackground,
                    shape = RoundedCornerShape(5.dp)
                )
                .padding(
                    horizontal = 20.dp,
                    vertical = 10.dp
                ),
        contentAlignment = Alignment.Center
    ) {
        // Content is centered inside the padded area, so contents of different sizes stay aligned.
        content()
    }
}

/**
 * Renders the button inside PreviewRoot with the paused content and a click action that does
 * nothing.
 */
@Preview
@Composable
internal fun PreviewControlButton() {
    PreviewRoot {
        ControlButton(onClick = {}) {
            ControlButtonPausedContent()
        }
    }
}
