/*
 * Provides placeholder bundles for skeleton rows: each has lorem ipsum text, three identical
 * placeholder games and no more-items link. The list is built once on first access and then
 * reused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

object TodayBundlesSkeletonData {

  val bundles: ImmutableList<GameBundle> by lazy {
    (0..10).map {
      GameBundle(
        id = it.toString(),
        title = AmaliaLoremIpsum.short,
        subtitle = AmaliaLoremIpsum.medium,
        items = List(3) { GameListItem("id", AmaliaLoremIpsum.short, AmaliaLoremIpsum.medium, Image("", ""), false) }.toImmutableList(),
        containsMoreItems = false,
        trackingVariables = GameBundle.TrackingVariables(it.toString())
      )
    }.toImmutableList()
  }
}
