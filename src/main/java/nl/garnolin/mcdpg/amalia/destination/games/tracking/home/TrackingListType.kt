/*
 * Names a home page list for tracking; slug variants compare by slug, the others are single
 * instances.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

sealed interface TrackingListType {
    data class Featured(val slug: String) : TrackingListType

    data class Playlist(val slug: String) : TrackingListType

    data class Bundle(val slug: String) : TrackingListType

    data object NewsList : TrackingListType

    data object RecentlyPlayed : TrackingListType
}
