/*
 * Turns mini player clicks into tracking events. Each public handler picks an event name and calls
 * onEvent. onEvent builds an interaction event through the factory with the audio-player origin
 * and the fixed screen name. dispatch then converts that event and hands it to the dispatcher.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

class PodcastMiniplayerInteractionTracker(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory
) {

    companion object {
        /**
         * Sent as the screen name on every event this tracker builds.
         */
        const val SCREEN_NAME = "mini_player"
    }

    private fun dispatch(event: AmaliaInteractionTrackingEvent) {
        // The dispatcher takes the converted event type, not the builder's event.
        val trackingEvent = event.toMCDPGTrackingEvent()
        dispatcher.dispatch(trackingEvent)
    }

    private fun onEvent(name: AmaliaTrackingEventName) {
        // build() is called right away, so events carry only origin, name and screen name.
        val event = trackingEventBuilderFactory.create(
            AmaliaTrackingEventOrigin.AudioPlayer,
            name,
            SCREEN_NAME
        ).build()

        dispatch(event)
    }

    fun onCloseClicked() = onEvent(
        name = PodcastMiniplayerTrackingNames.close,
    )

    fun onOpenFullscreenPlayer() = onEvent(
        name = PodcastMiniplayerTrackingNames.openFullscreen,
    )
}
