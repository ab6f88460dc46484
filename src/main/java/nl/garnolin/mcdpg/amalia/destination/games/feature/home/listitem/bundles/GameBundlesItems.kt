/*
 * Adds the home screen's bundle sections to a lazy list. The public extension chooses the bundle
 * data from the state, and the private overload emits the rows: for each bundle, a header, then
 * one item per game, then whatever the decorator adds. Click callbacks are wrapped into events
 * that carry the bundle id or the game's position and bundle slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.lazy.LazyListScope

import kotlinx.collections.immutable.ImmutableList

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundlesGameClickEvent

internal fun LazyListScope.gameBundlesItems(
  bundles: HomeListState.Explore.Bundles,
  onMoreItemsClick: (BundleClickEvent) -> Unit,
  onGameClick: (BundlesGameClickEvent) -> Unit,
  decorator: (index: Int, LazyListScope) -> Unit
) {
  // While loading, skeleton data is shown with no-op callbacks and no decorator, so placeholder
  // rows ignore clicks and get no extra content.
  when (bundles) {
    is HomeListState.Explore.Bundles.Loading -> gameBundlesItems(
      shortBundles = ExploreBundlesSkeletonData.bundles,
      showAsSkeleton = true,
      onMoreItemsClick = {},
      onGameClick = {},
      decorator = { _, _ -> }
    )

    is HomeListState.Explore.Bundles.Ready -> gameBundlesItems(
      shortBundles = bundles.items,
      showAsSkeleton = false,
      onMoreItemsClick = onMoreItemsClick,
      onGameClick = onGameClick,
      decorator = decorator
    )
  }
}

private fun LazyListScope.gameBundlesItems(
  shortBundles: ImmutableList<GameBundle>,
  showAsSkeleton: Boolean,
  onMoreItemsClick: (BundleClickEvent) -> Unit,
  onGameClick: (BundlesGameClickEvent) -> Unit,
  decorator: (index: Int, LazyListScope) -> Unit
) {
  shortBundles.forEachIndexed { index, bundle ->
    gameBundleHeaderItem(
      title = bundle.title,
      subtitle = bundle.subtitle,
      onMoreItemsClick = if (bundle.containsMoreItems) {
        { onMoreItemsClick(BundleClickEvent(bundle.id)) }
      } else {
        // A null callback is passed when the bundle has no more items.
        null
      },
      showAsSkeleton = showAsSkeleton
    )

    // localIndex counts within this bundle only, so the third game of any bundle reports 2.
    bundle.items.forEachIndexed { localIndex, game: GameListItem ->
      gameBundleGameListItem(
        gameListItem = game,
        showAsSkeleton = showAsSkeleton,
        onGameClick = { gameId: String ->
          val event = BundlesGameClickEvent(gameId, localIndex, bundle.trackingVariables.slug)
          onGameClick(event)
        }
      )
    }

    // Runs after the bundle's header and games, so anything it adds follows them; index is the
    // bundle's position.
    decorator(index, this@gameBundlesItems)
  }
}
