/*
 * Supplies the loading-state content for ControlButton: a spinning progress indicator colored with
 * the theme's button foreground.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme

/**
 * Default content used in the [ControlButton] for the loading state.
 */
@Composable
internal fun ControlButtonLoadingContent() {
    val buttonForeground = LocalArticleAudioEmbedTheme.current.colors.buttonForeground

    // No progress value is passed, so the indicator spins without end. It is sized with the same
    // ControlButtonValue.iconSize as the play and pause icons, so it fills the same icon slot.
    CircularProgressIndicator(
        modifier = Modifier.size(ControlButtonValue.iconSize),
        color = buttonForeground,
        strokeWidth = 2.dp
    )
}

@Preview
@Composable
internal fun PreviewControlButtonLoadingContent() {
    PreviewRoot {
        ControlButtonLoadingContent()
    }
}
