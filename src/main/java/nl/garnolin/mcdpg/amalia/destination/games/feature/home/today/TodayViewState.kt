/*
 * Holds the Today page state: at most one list per HomeListState.Today subclass, keyed by class,
 * plus an optional error that defaults to null.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.today

import kotlin.reflect.KClass
import kotlinx.collections.immutable.ImmutableMap
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState

internal data class TodayViewState(
    val lists: ImmutableMap<KClass<out HomeListState.Today>, HomeListState.Today>,
    val error: Throwable? = null,
)
