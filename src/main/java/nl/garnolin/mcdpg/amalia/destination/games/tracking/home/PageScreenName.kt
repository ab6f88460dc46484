/*
 * Screen-name strings that tell the today and explore overviews apart.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

enum class PageScreenName(val value: String) {
    Today("game-today-overview"),
    Explore("game-explore-overview")
}
