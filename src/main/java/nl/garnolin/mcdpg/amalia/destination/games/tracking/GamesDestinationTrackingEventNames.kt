/*
 * Fixed event names for games-destination tracking. The first three are used by
 * GamesDestinationInteractionTracking, and the last by the today reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName

object GamesDestinationTrackingEventNames {
    val ScreenInfo = AmaliaTrackingEventName("screen_info")
    val TeaserClick = AmaliaTrackingEventName("teaser_click")
    val PushSubscriptionChange = AmaliaTrackingEventName("push_subscription_change")

    val TodayExploreCtaClicked = AmaliaTrackingEventName("today_explore_cta_clicked")
}
