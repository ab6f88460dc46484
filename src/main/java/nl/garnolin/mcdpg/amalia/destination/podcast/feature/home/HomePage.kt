/*
 * Builds the podcast home screen by reading sections, toolbar text and an error from the view
 * model, picking a column count from the current screen size, and passing all of it to
 * HomePageContent. Click callbacks first report the item string and its index to the view model,
 * then navigate with that same string. Errors go to ErrorSnackbarLauncher, whose retry calls
 * refresh and whose consume callback goes to onErrorConsumed.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.compose.viewmodel.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel

/**
 * Callers may pass the view model and both helpers; otherwise Koin supplies them, with the view
 * model taken from the scope returned by AmaliaKoinScopeProvider.
 */
@Composable
fun HomePage(
    navigateToPodcast: (String) -> Unit,
    navigateToEpisode: (String) -> Unit,
    onBack: () -> Unit,
    viewModel: HomeViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    screenSizeDimensionProvider: ScreenSizeDimensionProvider = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances").get(),
    episodeDimensionCalculator: EpisodeDimensionCalculator = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances").get(),
) {
    val sections = viewModel.sections
    val toolbarTextState = viewModel.toolbarText
    val contentWidth = screenSizeDimensionProvider.contentWidth

    // The count comes from the calculator for the current screen size and is computed again on
    // every recomposition.
    val columnCount = episodeDimensionCalculator.getColumnCount(screenSizeDimensionProvider.currentScreenSize)

    ErrorSnackbarLauncher(
        error = viewModel.error,
        onBack = onBack,
        onRetry = viewModel::refresh,
        onErrorConsumed = viewModel::onErrorConsumed,
    )

    // Each click lambda calls the view model before navigating. Removing a continue-listening item
    // only goes to the view model and never navigates.
    HomePageContent(
        sections = sections,
        toolbarTextState = toolbarTextState,
        contentWidth = contentWidth,
        numberOfColumns = columnCount,
        onPodcastHighlightClick = { item, index ->
            viewModel.onPodcastHighlightClick(item, index)
            navigateToPodcast(item)
        },
        onPodcastAlbumClick = { item, index ->
            viewModel.onPodcastAlbumClick(item, index)
            navigateToPodcast(item)
        },
        onEpisodeAlbumItemClick = { item, index ->
            viewModel.onEpisodeClick(item, index)
            navigateToEpisode(item)
        },
        onContinueListeningItemClick = { item, index ->
            viewModel.onContinueListeningItemClick(item, index)
            navigateToEpisode(item)
        },
        onContinueListeningItemRemove = viewModel::onContinueListeningItemRemove,
        onBack = onBack,
        modifier = Modifier.fillMaxWidth(),
    )
}
