package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.lazy.LazyListScope
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.PlaylistsSkeletonData

/**
 * The featured swimlanes of the home screen, one lazy item each; while they load, skeleton
 * swimlanes stand in for them.
 */
internal fun LazyListScope.featuredColumnSwimlanes(
    explore: HomeListState.Explore.Featured,
    onGameTap: (FeaturedGameClickEvent) -> Unit,
) {
    val (lists, showAsSkeleton) = when (explore) {
        HomeListState.Explore.Featured.Loading -> PlaylistsSkeletonData.playlists to true
        is HomeListState.Explore.Featured.Ready -> explore.items to false
    }
    lists.forEach { gameList ->
        item {
            FeaturedSwimlane(
                gameList = gameList,
                showAsSkeleton = showAsSkeleton,
                onGameClick = { if (!showAsSkeleton) onGameTap(it) },
            )
        }
    }
}
