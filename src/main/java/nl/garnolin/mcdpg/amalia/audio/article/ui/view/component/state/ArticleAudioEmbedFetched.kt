/*
 * Adapts a Ready audio state to the ready-state view. It turns the playback state into a
 * play/pause flag and passes the remaining duration and both click callbacks through unchanged.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot

@Composable
internal fun ArticleAudioEmbedFetched(
    state: MCDPGArticleAudioState.Ready,
    onPauseClick: () -> Unit,
    onPlayClick: () -> Unit
) {
    // The when is an expression with no else, so it must cover every
    // MCDPGArticleAudioPlaybackState value. Adding a value stops compilation here until it is
    // mapped to true or false.
    ArticleAudioEmbedReady(
        isPlaying = when (state.playbackState) {
            MCDPGArticleAudioPlaybackState.Playing -> true
            MCDPGArticleAudioPlaybackState.Paused -> false
        },
        remainingDuration = state.remainingDuration,
        onPauseClick = onPauseClick,
        onPlayClick = onPlayClick
    )
}

@Preview
@Composable
internal fun PreviewArticleAudioEmbedFetched() {
    PreviewRoot {
        ArticleAudioEmbedFetched(
            state = MCDPGArticleAudioState.Ready(
                playbackState = MCDPGArticleAudioPlaybackState.Playing,
                remainingDuration = 3_600_000L
            ),
            onPauseClick = { },
            onPlayClick = { }
        )
    }
}
