/*
 * Lays out the games home screen as a toolbar stacked above the explore page, aligned top and
 * start. The caller's scroll-to-top flow and click callbacks are forwarded unchanged to these two
 * children.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore.ExplorePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeToolbar

@Composable
internal fun HomePageContent(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
    onFeedbackClick: (() -> Unit)?,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The nullable feedback callback is handed over as is, null included.
        HomeToolbar(
            onFeedbackClick = onFeedbackClick,
        )
        // Arguments are passed by position, in the order news, bundle, game. This order must match
        // ExplorePage's parameters, and it differs from this function's own parameter order.
        ExplorePage(scrollToTop, onBack, onNewsItemClick, onBundleClick, onGameClick)
    }
}
