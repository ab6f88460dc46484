/*
 * Renders the podcast home screen and turns the view model's one-off events into calls on the
 * navigation, sharing and playback callbacks that the caller passes in. Unless a caller supplies a
 * model, it is resolved through Koin in the scope from AmaliaKoinScopeProvider. The model's state
 * (toolbar text, sections, bookmarking flag, error and displayed podcast info) is read directly
 * while composing. User input flows back to the model through onAction, the favourite callbacks,
 * refresh and hideDescription.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfoOverlay
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun HomePage(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onShare: (ShareRequest) -> Unit,
    playEpisode: (id: String, queuedEpisodeIds: List<String>) -> Unit,
    navigateToBookmarks: () -> Unit,
    navigateToEpisode: (id: String) -> Unit,
    navigateToSeries: (id: String) -> Unit,
    model: HomeViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
) {
    // Keyed on Unit, so collection starts once when HomePage enters composition and is not
    // restarted on recomposition; it is cancelled when HomePage leaves composition.
    LaunchedEffect(Unit) {
        model.eventFlow.collect { event ->
            when (event) {
                is PodcastHomeEvent.NavigateBack -> onBack()
                is PodcastHomeEvent.PlayPodcastEpisode -> playEpisode(event.episodeId, event.queuedIds)
                is PodcastHomeEvent.OpenEpisode -> navigateToEpisode(event.episodeId)
                is PodcastHomeEvent.OpenSeries -> navigateToSeries(event.seriesId)
                is PodcastHomeEvent.OpenBookmarks -> navigateToBookmarks()
                is PodcastHomeEvent.ShareEpisode -> onShare(event.request)
            }
        }
    }
    // Retry re-runs model.refresh, and onConsumed reports the shown error back to the model.
    ErrorSnackbarLauncher(
        e = model.error,
        onBack = onBack,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed,
    )
    Box(Modifier.fillMaxSize()) {
        // Tapping a favourite navigates to its series by id, while toggling it is handled by the
        // model.
        HomePageContent(
            toolbarText = model.toolbarText,
            sections = model.sections,
            favouritesParameters = FavouritesParameters(
                isFavourite = model::isFavourite,
                onFavouriteClick = { navigateToSeries(it.id) },
                onToggleFavourite = model::onToggleFavourite,
            ),
            isBookmarkingEnabled = model.isBookmarkingEnabled,
            scrollToTop = scrollToTop,
            onAction = model::onAction,
            modifier = Modifier.fillMaxSize(),
        )

        // Drawn after the content inside the same Box, so it sits on top; it appears only while
        // displayedPodcastInfo is non-null, with hideDescription as its callback.
        model.displayedPodcastInfo?.let { podcastInfo ->
            PodcastInfoOverlay(data = podcastInfo, model::hideDescription)
        }
    }
}
