/*
 * Renders the games home screen by passing the caller's navigation callbacks to HomePageContent.
 * It turns news-item and feedback clicks into calls on the injected settings' launchers, using the
 * current Android context. A TrackPage block calls the view model's home-view tracking.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

import org.koin.androidx.compose.koinViewModel

/**
 * Both defaults resolve through Koin, so a caller can pass model and settings directly instead.
 */
@Composable
internal fun HomePage(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    model: HomeViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    settings: AmaliaDestinationGamesSettings =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // The context is read during composition because the click lambdas below run later, outside
    // composition, and need it.
    val context = LocalContext.current
    // If urlLauncher is null, news clicks do nothing; if feedbackLauncher is null, onFeedbackClick
    // is passed as null.
    HomePageContent(
        scrollToTop = scrollToTop,
        onBack = onBack,
        onBundleClick = onBundleClick,
        onGameClick = onGameClick,
        onNewsItemClick = { event: NewsItemClickEvent ->
            settings.urlLauncher?.onOpenUrl(context, event.url)
        },
        onFeedbackClick = settings.feedbackLauncher?.let { { it.launchFeedback(context) } },
    )

    TrackPage {
        model.trackHomeViewed()
    }
}
