package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * A titled list of games, such as a featured swimlane or a playlist.
 */
data class GameList(
    val title: String,
    val items: ImmutableList<GameListItem>,
    val trackingVariables: TrackingVariables,
) {
    data class TrackingVariables(val slug: String)

    constructor(title: String, items: List<GameListItem>, trackingVariables: TrackingVariables) :
        this(title, items.toImmutableList(), trackingVariables)
}
