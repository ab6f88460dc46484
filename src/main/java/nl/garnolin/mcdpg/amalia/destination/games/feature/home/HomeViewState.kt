/*
 * Immutable state for the home view, holding one flag: whether the introduction shows.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

data class HomeViewState(
    val showIntroduction: Boolean,
)
