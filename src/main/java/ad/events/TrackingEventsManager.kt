/*
 * Forwards ad tracking events to an optional callback, keeping only the events whose keys are
 * enabled in the tracking info. initialise must succeed before track does anything, because until
 * then tracking is null and events are dropped. Accepted events pass through a rendezvous channel
 * to a consumer coroutine that calls the callback.
 */
package ad.events

import ad.dispatch.Dispatchers2
import ad.tracking.TrackingInfo2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class TrackingEventsManager(
    private val callback: ((AdTrackingEvent) -> Unit)?,
    private val dispatchers: Dispatchers2 = Dispatchers2,
    private val scope: CoroutineScope = MainScope(),
) {
    private val channel: Channel<AdTrackingEvent> = Channel()
    private var tracking: TrackingInfo2? = null

    fun initialise(tracking: TrackingInfo2?) {
        val cb = callback ?: return
        val actions = tracking?.events
        when {
            // With no enabled events the channel is cancelled, which closes it for sending, so
            // every later track call returns early.
            actions.isNullOrEmpty() -> return channel.cancel()
        }
        this.tracking = tracking
        scope.launch(dispatchers.dispatcher) { for (event in channel) cb(event) }
    }

    fun track(advertisingTrackingEvent: AdTrackingEvent) {
        val callback = callback ?: return
        if (channel.isClosedForSend) return
        val action = tracking?.events
        when {
            action == null -> return
        }
        val send =
            when (advertisingTrackingEvent) {
                is AdTrackingEvent.AdCarouselSlideClick -> action.contains("carouselSlideClick")
                is AdTrackingEvent.AdCarouselSlideImpression ->
                    action.contains("carouselSlideImpression")
                is AdTrackingEvent.LeadformImpression -> action.contains("leadformImpression")
                is AdTrackingEvent.LeadformClick -> action.contains("leadformClick")
            }
        // A send on this unbuffered channel suspends until the consumer receives, so each send
        // gets its own coroutine instead of blocking the caller.
        if (send) scope.launch(dispatchers.dispatcher) { channel.send(advertisingTrackingEvent) }
    }
}
