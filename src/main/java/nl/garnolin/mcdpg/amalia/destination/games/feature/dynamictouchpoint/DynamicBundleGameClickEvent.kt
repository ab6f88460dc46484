/*
 * Describes a tapped bundle game by zero-based row, id and slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

data class DynamicBundleGameClickEvent(
    val positionIndex: Int,
    val gameId: String,
    val bundleSlug: String
)
