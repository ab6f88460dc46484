/*
 * Builds placeholder recently played items on demand, in the number that the caller asks for.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/**
 * Placeholder items for the recently played skeleton; only their shape matters.
 */
internal object RecentlyPlayedSkeletonData {
    /**
     * Nothing is cached: each call builds a new list of count items. A count of 0 gives an empty
     * list, and a negative count makes List() throw IllegalArgumentException.
     */
    fun getItems(count: Int): ImmutableList<RecentlyPlayedOptionItem> =
        List(count) {
            // Every item is the same, with a lorem ipsum title and subtitle.
            RecentlyPlayedOptionItem(
                gameId = "",
                title = AmaliaLoremIpsum.short,
                subtitle = AmaliaLoremIpsum.medium,
                icon = Image(src = ""),
            )
        }.toImmutableList()
}
