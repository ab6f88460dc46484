/*
 * Renders the detail screen of a podcast series from a paged list of items by wiring a view model
 * to the content composable and an info overlay. DetailPage collects the view model's paging flow
 * as an items provider. When the provider enters an error state, DetailPage reports the error to
 * the view model and shows a snackbar with retry and back actions. Actions from the content go
 * back through a local dispatcher, which either calls the navigation, playback and share callbacks
 * it was given or asks the view model to change state.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.collectAsItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.ItemsProviderPaged
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfoOverlay
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * By default the view model is resolved through Koin in the scope from AmaliaKoinScopeProvider,
 * with the series id as its construction parameter.
 */
@Composable
internal fun DetailPage(
    podcastSeriesId: String,
    navigateToEpisode: (String) -> Unit,
    onBack: () -> Unit,
    onPlayEpisode: (String, List<String>) -> Unit,
    onShare: (ShareRequest) -> Unit,
    viewModel: DetailViewModel =
        koinViewModel<DetailViewModel>(scope = AmaliaKoinScopeProvider.get()) { parametersOf(podcastSeriesId) },
) {
    // Settings come from the shared Koin context rather than the scoped one, and only their
    // toolbar image is used below.
    val settings =
        AmaliaKoinContext.instance
            .requireKoin("Inject koin instances")
            .get<AmaliaDestinationPodcastUiSettings>()

    val paged = viewModel.detailPagingDataFlow.collectAsItemsProvider()

    val itemsState = paged.state
    // Because the effect is keyed on the state, it runs again only when the state changes, so each
    // move into an error state reports once rather than on every recomposition.
    LaunchedEffect(itemsState) {
        when (itemsState) {
            is ItemsProvider.State.AtEnd -> {
                Unit
            }

            is ItemsProvider.State.Idle -> {
                Unit
            }

            is ItemsProvider.State.ErrorInitial -> {
                viewModel.onPagedLoadError()
            }

            is ItemsProvider.State.ErrorMore -> {
                viewModel.onPagedLoadError()
            }

            is ItemsProvider.State.LoadingInitial -> {
                Unit
            }

            is ItemsProvider.State.LoadingMore -> {
                Unit
            }
        }
    }

    // This helper is spelled with a capital B, unlike the imported ErrorSnackbarLauncher that it
    // delegates to.
    ErrorSnackBarLauncher(paged, onBack)

    fun onAction(action: PodcastDetailAction) {
        when (action) {
            is PodcastDetailAction.PlayEpisode -> {
                // The episode is played with an empty list as the second argument.
                onPlayEpisode(action.id, emptyList())
            }

            is PodcastDetailAction.PlayFirstEpisode -> {
                // The click is reported before firstEpisode is read, and nothing plays while
                // firstEpisode is null.
                viewModel.onPlayFirstEpisodeClick(podcastSeriesId)
                viewModel.firstEpisode?.let {
                    onPlayEpisode(it.episodeData.id, emptyList())
                }
            }

            is PodcastDetailAction.ShowEpisodeDetails -> {
                navigateToEpisode(action.episode.id)
            }

            is PodcastDetailAction.ShowHeroInfo -> {
                viewModel.showSeriesInfo(action.hero)
            }

            is PodcastDetailAction.ToggleBookmark -> {
                val episode = action.episode
                viewModel.toggleEpisodeBookmark(episode)
            }

            is PodcastDetailAction.ShareSerie -> {
                // A share request for the series is always forwarded.
                val shareRequest = viewModel.getShareData(action.shareInfo)
                onShare(shareRequest)
            }

            is PodcastDetailAction.ShareEpisode -> {
                // Episode sharing can yield null, and in that case onShare is not called.
                val shareRequest = viewModel.getShareData(action.episode)
                shareRequest?.let { onShare(it) }
            }
        }
    }

    // Box stacks its children, so the overlay composed after the content draws on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        DetailPageContent(
            toolbarImage = settings.toolbarImage,
            itemsProvider = paged,
            favouritesParameters =
                FavouritesParameters(
                    viewModel::isFavourite,
                    onFavouriteClick = { /* Not handled here */ },
                    viewModel::onToggleFavourite,
                ),
            shareInfo = viewModel.shareInfo,
            isBookmarkingEnabled = viewModel.isBookmarkingEnabled,
            isRefreshing = viewModel.isRefreshing,
            onRefresh = viewModel::refresh,
            onAction = ::onAction,
            onBack = onBack,
        )

        // The overlay is present only while displayedPodcastInfo is non-null, and hideDescription
        // is the call that dismisses it.
        viewModel.displayedPodcastInfo?.let {
            PodcastInfoOverlay(
                data = it,
                onDismiss = viewModel::hideDescription,
            )
        }
    }
}

/**
 * Both error states pass the error, onBack, the provider's retry and an empty fourth callback to
 * the launcher, while the loading, idle and end states compose nothing.
 */
@Composable
private fun ErrorSnackBarLauncher(
    itemsProvider: ItemsProviderPaged<DetailPageItem>,
    onBack: () -> Unit,
) {
    when (val state = itemsProvider.state) {
        is ItemsProvider.State.ErrorInitial ->
            ErrorSnackbarLauncher(state.e, onBack, itemsProvider::retry, {})

        is ItemsProvider.State.ErrorMore ->
            ErrorSnackbarLauncher(state.e, onBack, itemsProvider::retry, {})

        ItemsProvider.State.Idle,
        ItemsProvider.State.AtEnd,
        ItemsProvider.State.LoadingInitial,
        ItemsProvider.State.LoadingMore,
        -> Unit

        else -> Unit
    }
}
