/*
 * Holds two composable lambdas: a spacer item for lazy lists, sized only by the platform spacing
 * modifier, and a sample explore page filled with mock featured, bundles and playlists data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

/**
 * Because this is a getter rather than a stored value, each access builds a new lambda.
 */
internal val lambda1 : @Composable LazyItemScope.() -> Unit
    get() = { Spacer(Modifier.amaliaPlatformSpacing()) }

/**
 * The map is keyed by the KClass of each list kind, which is how ExplorePageContent finds each
 * section; scrollToTop is an empty flow, so it never scrolls, and every click handler does
 * nothing.
 */
internal val lambda2 : @Composable () -> Unit
    get() = {
        
                ExplorePageContent(
                    lists = persistentMapOf(
                        HomeListState.Explore.Featured::class to HomeListState.Explore.Featured.Ready(items = GamesDestinationMockData.featured),
                        HomeListState.Explore.Bundles::class to HomeListState.Explore.Bundles.Ready(items = GamesDestinationMockData.bundles),
                        HomeListState.Explore.Playlists::class to HomeListState.Explore.Playlists.Ready(items = GamesDestinationMockData.playlists)
                    ),
                    scrollToTop = emptyFlow(),
                    onBundleClick = {},
                    onGameClick = {},
                    onNewsItemClick = {}
                )
            
    }
