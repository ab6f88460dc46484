/*
 * Page type strings for screen-info events; only the overview type exists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

enum class PageType(val value: String) {
    Overview("overview")
}
