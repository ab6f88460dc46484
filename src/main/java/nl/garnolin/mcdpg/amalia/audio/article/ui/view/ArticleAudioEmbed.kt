/*
 * Entry composable for the article audio embed: it gets a view model and passes that model's state
 * and click handlers to the stateless content composable.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default view model is keyed by publicationId, so each article gets its own instance in the
 * Amalia Koin scope, built with the metadata as its parameter.
 */
@Composable
internal fun ArticleAudioEmbed(
    metadata: MCDPGArticleAudioMetadata,
    viewModel: ArticleAudioViewModel = koinViewModel<ArticleAudioViewModel>(
        key = metadata.publicationId,
        scope = AmaliaKoinScopeProvider.get(),
    ) { parametersOf(metadata) },
) {
    ArticleAudioEmbedContent(
        state = viewModel.getState(),
        onPauseClick = viewModel::onPauseClick,
        onPlayClick = viewModel::onPlayClick,
        onRetryClick = viewModel::retryFetch,
    )
}
