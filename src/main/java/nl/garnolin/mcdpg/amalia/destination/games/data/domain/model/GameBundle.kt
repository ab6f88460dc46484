package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

/**
 * A bundle of games as the home screen shows it; its id opens the bundle page.
 */
data class GameBundle(
    val id: String,
    val title: String,
    val subtitle: String,
    val items: ImmutableList<GameListItem>,
    val trackingVariables: TrackingVariables,
    val containsMoreItems: Boolean = false,
) {
    data class TrackingVariables(val slug: String)
}
