/*
 * Composes the Today tab from view-model state: the content lists, an error snackbar and page
 * tracking. Caller callbacks are wrapped so that clicks also reach the view model's trackers, and
 * the snackbar's actions call back into the view model to refresh or consume the error.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.today

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun TodayPage(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    isInView: Boolean,
    onExploreCtaClick: () -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
    // Resolved from the Amalia Koin scope rather than the global one.
    viewModel: TodayViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
) {
    // Explore, game and news clicks run the caller's handler first and then the matching tracking
    // call, while bundle clicks are forwarded untracked.
    TodayPageContent(
        lists = viewModel.viewState.lists,
        scrollToTop = scrollToTop,
        onExploreCtaClick = {
            onExploreCtaClick()
            viewModel.trackExploreCtaClick()
        },
        onBundleClick = onBundleClick,
        onGameClick = { event ->
            onGameClick(event)
            viewModel.trackGameClick(event)
        },
        onNewsItemClick = { event ->
            onNewsItemClick(event)
            viewModel.trackNewsItemClick(event)
        },
    )

    ErrorSnackbarLauncher(
        error = viewModel.viewState.error,
        onBack = onBack,
        onRefresh = viewModel::refresh,
        onErrorConsumed = viewModel::onErrorConsumed,
    )

    // Page tracking is composed only while isInView is true, so trackTodayPage is not requested
    // while it is false.
    if (isInView) {
        TrackPage {
            viewModel.trackTodayPage()
        }
    }
}
