/*
 * Connects the episode page's view model to its stateless content. Koin resolves the view model
 * with episodeId as a constructor parameter. Its state flow is collected into Compose state and
 * passed down. Each action the content emits goes either to a navigation callback from the caller
 * or back into the view model. Errors from the view model go to a snackbar launcher that can
 * navigate up, retry, or mark the error consumed.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Because viewModel is a default argument, a caller can pass its own instance; otherwise Koin
 * creates one from the given scope.
 */
@Composable
internal fun PodcastEpisodePage(
    episodeId: String,
    navigateUp: () -> Unit,
    navigateToSeries: (String) -> Unit,
    onPlayEpisode: (String) -> Unit,
    onShare: (ShareRequest) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PodcastEpisodePageViewModel =
        koinViewModel(
            parameters = { parametersOf(episodeId) },
            scope = AmaliaKoinScopeProvider.get(),
        ),
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    // collectAsState recomposes the page each time the view model emits a new state.
    val state by viewModel.getState().collectAsState()

    ErrorSnackbarLauncher(
        e = viewModel.getError(),
        onBack = navigateUp,
        onRetry = viewModel::onRetry,
        onConsumed = viewModel::onErrorConsumed,
    )

    PodcastEpisodePageContent(
        state = state,
        onAction = { action ->
            when (action) {
                is PodcastEpisodePageAction.NavigateUp -> navigateUp()
                is PodcastEpisodePageAction.OpenPodcastSeries -> {
                    // The series id comes from the action itself. Playback instead uses the page's
                    // own episodeId, because PlayEpisode is an object with no id.
                    navigateToSeries(action.seriesId)
                }
                is PodcastEpisodePageAction.Share -> onShare(action.request)
                is PodcastEpisodePageAction.PlayEpisode -> onPlayEpisode(episodeId)
                is PodcastEpisodePageAction.ToggleBookmark -> viewModel.onToggleBookmark(action.isBookmarked)
            }
        },
        modifier = modifier.background(colors.background),
    )
}
