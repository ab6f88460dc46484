/*
 * Finds the 1-based position of one tracking list type among the lists shown on the home page.
 * `from` first flattens the home list states, in their given order, into a list of tracking types,
 * then looks up the requested type in that list. Loading and idle states add nothing. Empty
 * recently played and news lists also add nothing, so they never shift the positions of later
 * lists. Featured, Playlist and Bundle entries are data classes, so they match by slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState

internal class PositionListInPageCalculator {
    fun from(lists: ImmutableList<HomeListState>, listType: TrackingListType): Int {
        val trackingListTypes = lists.toTrackingListTypes()
        // indexOf gives -1 when the type is absent, so the result is 0 then; a type found at index
        // 2 gives position 3.
        return trackingListTypes.indexOf(listType) + 1
    }

    private fun ImmutableList<HomeListState>.toTrackingListTypes(): List<TrackingListType> =
        mutableListOf<TrackingListType>().apply {
            this@toTrackingListTypes.forEach {
                when (it) {
                    is HomeListState.Explore.Featured.Ready -> {
                        // Each game list inside a ready featured block takes its own position, so
                        // a block holding three lists fills three positions in a row.
                        it.items.forEach { gameList ->
                            add(TrackingListType.Featured(slug = gameList.trackingVariables.slug))
                        }
                    }

                    HomeListState.Explore.Featured.Loading -> {
                        // loading lists take no position
                    }

                    is HomeListState.Explore.Playlists.Ready -> {
                        it.items.forEach { gameList ->
                            add(TrackingListType.Playlist(slug = gameList.trackingVariables.slug))
                        }
                    }

                    HomeListState.Explore.Playlists.Loading -> {
                        // loading lists take no position
                    }

                    is HomeListState.Explore.Bundles.Ready -> {
                        it.items.forEach { gameBundle ->
                            add(TrackingListType.Bundle(slug = gameBundle.trackingVariables.slug))
                        }
                    }

                    HomeListState.Explore.Bundles.Loading -> {
                        // loading lists take no position
                    }

                    is HomeListState.Explore.RecentlyPlayed.Ready -> {
                        // Recently played takes at most one position, however many items it holds.
                        if (it.items.isNotEmpty()) {
                            add(TrackingListType.RecentlyPlayed)
                        }
                    }

                    HomeListState.Explore.RecentlyPlayed.Idle -> {
                        // idle lists take no position
                    }

                    is HomeListState.Explore.RecentlyPlayed.Loading -> {
                        // loading lists take no position
                    }

                    is HomeListState.Explore.News.Ready -> {
                        // News also takes at most one position, and only when it has items.
                        if (it.items.isNotEmpty()) {
                            add(TrackingListType.NewsList)
                        }
                    }

                    HomeListState.Explore.News.Loading -> {
                        // loading lists take no position
                    }
                }
            }
        }.toList()
}
