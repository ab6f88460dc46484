/*
 * Fixed preview data: one recently played option with static text, the id "1" and a placeholder
 * icon.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/**
 * A recently played section for previews.
 */
internal object LastPlayedSection {
    /**
     * persistentListOf gives an immutable list, so no preview can change it.
     */
    val recentlyPlayedOptions: ImmutableList<RecentlyPlayedOptionItem> = persistentListOf(
        RecentlyPlayedOptionItem(gameId = "1", title = "Sudoku", subtitle = "Medium", icon = Image(src = "")),
    )
}
