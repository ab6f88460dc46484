package nl.garnolin.mcdpg.amalia.destination.games.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

/**
 * These strings become the dispatched event names. Renaming a value changes what is reported.
 */
object GamesDestinationTrackingEventNames {
    val ScreenInfo = AmaliaInteractionTrackingEventName("screen_info")
    val TeaserClick = AmaliaInteractionTrackingEventName("teaser_click")
    val PushSubscriptionChange = AmaliaInteractionTrackingEventName("push_subscription_change")

    val TodayExploreCtaClicked = AmaliaInteractionTrackingEventName("today_explore_cta_clicked")
}
