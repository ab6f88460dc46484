package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

/**
 * The names under which the podcast destination's interaction events are sent.
 */
internal object PodcastDestinationTrackingEventNames {
    const val screenInfo = "screen_info"
    const val addToList = "add_to_list"
    const val removeFromList = "remove_from_list"
    const val callToActionClick = "call_to_action_click"
    const val expandText = "expand_text"
    const val teaserClicked = "teaser_click"
}
