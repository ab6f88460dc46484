/*
 * Maps today-screen UI events to tracking calls. Game and news teaser clicks go through the shared
 * home reducer. The explore call-to-action and screen info go straight to the tracking class. The
 * screen info differs from the explore reducer's only in its screen name.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingEventNames

/*
 * Reducer responsible for tracking home events
 */
internal class GamesDestinationTodayInteractionTrackingReducer(
    private val tracking: GamesDestinationInteractionTracking,
    private val homeTrackingReducer: GamesDestinationHomeInteractionTrackingReducer
) {

    fun trackExploreCtaClick() {
        // Sent as a custom event with no parameters beyond origin, name and usage id.
        tracking.onInteractionEvent(eventName = GamesDestinationTrackingEventNames.TodayExploreCtaClicked)
    }

    fun trackGameTeaserClick(
        indexInList: Int,
        lists: ImmutableList<HomeListState>,
        listType: TrackingListType,
        gameId: String
    ) {
        homeTrackingReducer.trackGameTeaserClick(indexInList, lists, listType, gameId)
    }

    fun trackNewsTeaserClick(
        indexInList: Int,
        lists: ImmutableList<HomeListState>,
        url: String
    ) {
        // Fixes the list type to NewsList and the teaser type to "game-news", so only the index,
        // the lists and the url vary per click.
        homeTrackingReducer.trackTeaserClick(
            indexInList, lists, TrackingListType.NewsList, TeaserType.News.value, url
        )
    }

    fun trackScreenInfo() {
        // Sends "overview", "Game" and "game-today-overview" as page type, category and screen
        // name.
        tracking.onScreenInfo(
            PageType.Overview.value,
            PageCategory.Game.value,
            PageScreenName.Today.value
        )
    }
}
