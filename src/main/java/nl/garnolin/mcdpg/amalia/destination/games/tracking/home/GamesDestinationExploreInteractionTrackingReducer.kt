/*
 * Maps explore-screen UI events to tracking calls. Game teaser clicks go unchanged to the shared
 * home reducer. Screen info is sent straight to the tracking class with the overview page type,
 * the Game category and the explore screen name.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking

/*
 * Reducer responsible for tracking home events
 */
internal class GamesDestinationExploreInteractionTrackingReducer(
    private val tracking: GamesDestinationInteractionTracking,
    private val homeTrackingReducer: GamesDestinationHomeInteractionTrackingReducer
) {

    fun trackGameTeaserClick(
        indexInList: Int,
        lists: ImmutableList<HomeListState>,
        listType: TrackingListType,
        gameId: String
    ) {
        homeTrackingReducer.trackGameTeaserClick(indexInList, lists, listType, gameId)
    }

    fun trackScreenInfo() {
        // Sends "overview", "Game" and "game-explore-overview" as page type, category and screen
        // name.
        tracking.onScreenInfo(
            PageType.Overview.value,
            PageCategory.Game.value,
            PageScreenName.Explore.value,
        )
    }
}
