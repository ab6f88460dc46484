/*
 * Page category strings sent with screen-info events; only Game exists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

enum class PageCategory(val value: String) {
    Game("Game")
}
