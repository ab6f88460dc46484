/*
 * Connects the explore screen to its view model. It reads the lists and the error from the model's
 * view state and passes clicks out to the caller. Errors go to a snackbar launcher that can retry
 * through refresh or mark the error consumed.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import org.koin.androidx.compose.koinViewModel

/**
 * The model defaults to a Koin view model from the Amalia scope, so callers pass one only to
 * replace it.
 */
@Composable
internal fun ExplorePage(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    model: ExploreViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get())
) {
    // Game and news clicks call the caller's handler first and the model's tracking second; bundle
    // clicks are passed on without tracking.
    ExplorePageContent(
        lists = model.viewState.lists,
        scrollToTop = scrollToTop,
        onBundleClick = onBundleClick,
        onGameClick = {
            onGameClick(it)
            model.trackGameClick(it)
        },
        onNewsItemClick = {
            onNewsItemClick(it)
            model.trackNewsItemClick(it)
        }
    )

    // Retry and consume are method references, so the model decides how a shown error is cleared.
    ErrorSnackbarLauncher(
        e = model.viewState.error,
        onBack = onBack,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed
    )
}
