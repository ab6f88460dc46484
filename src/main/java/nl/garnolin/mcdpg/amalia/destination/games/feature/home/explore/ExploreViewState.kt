/*
 * Holds the explore screen's state: its lists by kind and an optional error.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import kotlinx.collections.immutable.ImmutableMap
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import kotlin.reflect.KClass

/**
 * A null error means there is nothing to show.
 */
internal data class ExploreViewState(
    val lists: ImmutableMap<KClass<out HomeListState.Explore>, HomeListState.Explore>,
    val error: Throwable? = null
)
