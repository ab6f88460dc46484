/*
 * Holds two shared composable lambdas for the Today page, built once and reused. One is a
 * lazy-list item that only adds platform spacing, so its cast type takes a LazyItemScope before
 * the Composer. The other draws TodayPageContent with fixed mock sections.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.today

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

@Suppress("ktlint:standard:class-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$TodayPageContentKt` {
    // Lazy list item holding the platform spacing
    internal val lambda_1 = composableLambdaInstance(-122262161, false, @Composable { _: LazyItemScope ->
        Spacer(
            modifier = Modifier.amaliaPlatformSpacing()
        )
    }) as Function3<LazyItemScope, Composer, Int, Unit>

    // Today page filled with mock data and no-op handlers
    internal val lambda_2 = composableLambdaInstance(-1771814846, false, @Composable {
        TodayPageContent(
            persistentMapOf(
                HomeListState.Today.RecentlyPlayed::class to HomeListState.Today.RecentlyPlayed.Ready(
                    GamesDestinationMockData.recentlyPlayedOptionItems
                ),
                HomeListState.Today.News::class to HomeListState.Today.News.Ready(
                    GamesDestinationMockData.newsItems.newsItems
                ),
                HomeListState.Today.Bundles::class to HomeListState.Today.Bundles.Ready(
                    GamesDestinationMockData.bundles
                )
            ),
            emptyFlow(),
            {},
            {},
            {},
            {}
        )
    }) as Function2<Composer, Int, Unit>
}
