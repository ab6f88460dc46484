/*
 * Sends the home screen's analytics: screen info under the explore screen name, and teaser clicks.
 * Each click carries the item's one-based position, the list's name and the teaser type. It also
 * carries the list's place on the page, computed by PositionListInPageCalculator from the current
 * lists. trackGameTeaserClick forwards to trackTeaserClick unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking

/**
 * Tracks the home screen: its screen info and the clicks on its teasers, with the clicked list's
 * position among the lists on the page.
 */
internal class GamesDestinationHomeInteractionTrackingReducer(
    private val tracking: GamesDestinationInteractionTracking,
    private val positionListInPageCalculator: PositionListInPageCalculator,
) {
    fun trackScreenInfo() {
        tracking.onScreenInfo(
            PageType.Overview.value,
            PageCategory.Game.value,
            PageScreenName.Explore.value,
        )
    }

    fun trackTeaserClick(
        positionInList: Int,
        lists: ImmutableList<HomeListState>,
        clickedList: TrackingListType,
        clickedContent: String,
    ) {
        // positionInList is zero-based and is sent plus one, so the first item is reported as 1.
        // Only the news list is tracked as a news teaser; every other list type, recently played
        // included, is tracked as a game teaser.
        tracking.onTeaserClick(
            positionItemInList = positionInList + 1,
            list = clickedList.toListName(),
            type = if (clickedList == TrackingListType.NewsList) TeaserType.News.value else TeaserType.Game.value,
            contentId = clickedContent,
            positionListInPage = positionListInPageCalculator.from(lists, clickedList),
        )
    }

    fun trackGameTeaserClick(
        indexInList: Int,
        lists: ImmutableList<HomeListState>,
        listType: TrackingListType,
        gameId: String,
    ) {
        trackTeaserClick(indexInList, lists, listType, gameId)
    }

    /**
     * Featured, playlist and bundle lists report their own slug, so two lists with the same slug
     * are tracked under one name. The news and recently played lists have fixed names.
     */
    private fun TrackingListType.toListName(): String =
        when (this) {
            is TrackingListType.Featured -> slug
            is TrackingListType.Playlist -> slug
            is TrackingListType.Bundle -> slug
            TrackingListType.NewsList -> "news"
            TrackingListType.RecentlyPlayed -> "recently-played"
        }
}
