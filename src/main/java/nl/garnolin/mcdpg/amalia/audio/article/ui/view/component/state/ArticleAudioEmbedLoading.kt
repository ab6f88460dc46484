/*
 * Shows the embed's loading state as a spinner inside the shared Background, plus a preview that
 * renders it inside PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.Background
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot

@Composable
internal fun ArticleAudioEmbedLoading() {
    Background {
        // No progress value is passed, so the indicator spins indefinitely. Its 2 dp stroke is
        // thinner than the Material default.
        CircularProgressIndicator(
            strokeWidth = 2.dp
        )
    }
}

@Preview
@Composable
internal fun PreviewArticleAudioEmbedLoading() {
    PreviewRoot {
        ArticleAudioEmbedLoading()
    }
}
