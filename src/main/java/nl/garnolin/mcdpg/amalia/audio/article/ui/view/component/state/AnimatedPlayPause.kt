package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonPausedContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonPlayingContent

/**
 * The control button's content: the pause icon while playing, the play label otherwise.
 */
@Composable
internal fun AnimatedPlayPause(isPlaying: Boolean) {
    if (isPlaying) {
        ControlButtonPlayingContent()
    } else {
        ControlButtonPausedContent()
    }
}
