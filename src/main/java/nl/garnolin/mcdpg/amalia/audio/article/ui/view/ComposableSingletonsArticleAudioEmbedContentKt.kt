package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import androidx.compose.runtime.Composable

/**
 * Object holding one lambda, built once and reused on every access.
 */
internal object ComposableSingletonsArticleAudioEmbedContentKt {
    // Embed content rendered with the mock success state and no-op click handlers
    val lambda1: @Composable () -> Unit = {
        ArticleAudioEmbedContent(
            ArticleAudioMockData.stateSuccess, {}, {}, {}
        )
    }
}
