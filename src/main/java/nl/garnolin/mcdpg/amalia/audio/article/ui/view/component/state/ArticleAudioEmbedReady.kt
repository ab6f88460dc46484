/*
 * Shows the ready state of an article audio embed as one line inside Background: a headphone icon,
 * a waveform progress bar, the remaining duration and a play/pause button. A single remembered
 * click handler calls the pause or play callback depending on isPlaying, and the button's icon
 * animates when that flag changes.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.audio.article.ui.view.ArticleAudioMockData
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.Background
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.DurationText
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.HeadphoneIcon
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButton
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.progressbar.ArticleAudioEmbedProgressBarWave
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot

@Composable
internal fun ArticleAudioEmbedReady(remainingDuration: Long, isPlaying: Boolean, onPauseClick: () -> Unit, onPlayClick: () -> Unit) {
  Background {
    HeadphoneIcon()

    Spacer(Modifier.width(15.dp))

    // weight(1f) gives the wave all width the fixed-size children leave over.
    ArticleAudioEmbedProgressBarWave(
      modifier = Modifier
        .weight(1f)
        .height(20.dp),
    )

    Spacer(Modifier.width(10.dp))

    DurationText(remainingDuration)

    Spacer(Modifier.width(15.dp))

    // Rebuilt only when a key changes, so a click sees the current isPlaying: true calls
    // onPauseClick, false calls onPlayClick.
    val onClick = remember(isPlaying, onPauseClick, onPlayClick) {
      {
        if (isPlaying) onPauseClick() else if (!isPlaying) onPlayClick()
      }
    }
    ControlButton(onClick = onClick) {
      // Each animated frame draws from its own playing value, so the outgoing icon keeps its old
      // state during the transition.
      AnimatedContent(targetState = isPlaying, label = "ControlButton") { playing ->
        AnimatedPlayPause(isPlaying = playing)
      }
    }
  }
}

@Composable
fun PreviewArticleAudioEmbedReady(
  isPlaying: Boolean,
) {
  PreviewRoot {
    // Mock duration and no-op callbacks, so only isPlaying varies between previews.
    ArticleAudioEmbedReady(
      remainingDuration = ArticleAudioMockData.stateSuccess.remainingDuration,
      isPlaying = isPlaying,
      onPlayClick = { },
      onPauseClick = { },
    )
  }
}
