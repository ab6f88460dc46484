/*
 * Describes a tapped game by id, position and source bundle list slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

internal data class BundlesGameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val bundleListSlug: String,
)
