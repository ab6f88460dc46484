/*
 * Chooses the embed UI for the current audio state. An error shows a view with retry. A ready
 * state passes itself and the play and pause callbacks to the fetched view. Loading shows its own
 * view, and a preview renders the mock ready state.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state.ArticleAudioEmbedError
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state.ArticleAudioEmbedFetched
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state.ArticleAudioEmbedLoading
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot

@Composable
internal fun ArticleAudioEmbedContent(
    state: MCDPGArticleAudioState,
    onPauseClick: () -> Unit,
    onPlayClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    // The when covers every case of the sealed interface, so adding a state forces a new branch
    // here.
    when (state) {
        is MCDPGArticleAudioState.Error -> ArticleAudioEmbedError(
            onRetryClick,
        )

        is MCDPGArticleAudioState.Ready -> ArticleAudioEmbedFetched(
            state,
            onPauseClick,
            onPlayClick,
        )

        // Loading is an object, so it is matched by equality and not with an is check.
        MCDPGArticleAudioState.Loading -> ArticleAudioEmbedLoading()
    }
}

@Preview
@Composable
internal fun PreviewArticleAudioEmbedContent() = PreviewRoot {
    // The preview uses the paused ready mock state and empty callbacks.
    ArticleAudioEmbedContent(ArticleAudioMockData.stateSuccess, onPauseClick = {}, onPlayClick = {}, onRetryClick = {})
}
