/*
 * Gives fixed, immutable game lists for the destination's previews. Two playlists share the same
 * two items, the second in reverse order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.preview

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * Sample content for the destination's previews.
 */
internal object GamesDestinationMockData {
    /**
     * Holds one free item and one premium item, so previews show both states side by side. The
     * icons carry no image source.
     */
    private val items: ImmutableList<GameListItem> = persistentListOf(
        GameListItem(gameId = "1", title = "Sudoku", subtitle = "Fill the grid", icon = Image(src = ""), isPremium = false),
        GameListItem(gameId = "2", title = "Crossword", subtitle = "Daily puzzle", icon = Image(src = ""), isPremium = true),
    )

    /**
     * reversed() returns a plain List, so its elements are copied back into a persistent list to
     * fit GameList's ImmutableList field. "Words" then lists Crossword before Sudoku.
     */
    val playlists: ImmutableList<GameList> = persistentListOf(
        GameList(title = "Puzzles", items = items, trackingVariables = GameList.TrackingVariables(slug = "puzzles")),
        GameList(title = "Words", items = items.reversed().let { persistentListOf(*it.toTypedArray()) }, trackingVariables = GameList.TrackingVariables(slug = "words")),
    )
}
