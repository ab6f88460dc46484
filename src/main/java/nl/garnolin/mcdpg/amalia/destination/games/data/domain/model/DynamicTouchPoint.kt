/*
 * A touch point is either Empty or a DynamicBundle, which holds a title, a subtitle, game items
 * and a tracking slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

internal sealed interface DynamicTouchPoint {
    object Empty : DynamicTouchPoint

    data class DynamicBundle(
        val title: String,
        val subtitle: String,
        val items: ImmutableList<GameListItem>,
        val tracking: TrackingVariables,
    ) : DynamicTouchPoint {
        data class TrackingVariables(val slug: String)
    }
}
