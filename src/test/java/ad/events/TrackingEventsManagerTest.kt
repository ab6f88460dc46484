/*
 * Checks that TrackingEventsManager delivers only the event types that its tracking config lists.
 */
package ad.events

import ad.dispatch.Dispatchers2
import ad.tracking.TrackingInfo2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackingEventsManagerTest {
    @Test
    fun onlyTheEventsThatTheConfigListsReachTheApp() {
        val received = mutableListOf<AdTrackingEvent>()
        // Unconfined dispatchers run the work at once on the test thread, so the assertions need
        // no waiting.
        val manager = TrackingEventsManager(
            received::add,
            Dispatchers2(Dispatchers.Unconfined),
            CoroutineScope(Dispatchers.Unconfined),
        )
        val impression = AdTrackingEvent.LeadformImpression(0, 3, "auction", "template")
        // Tracked before initialise; the assertion below expects only one delivery of this event
        // in total.
        manager.track(impression)
        manager.initialise(TrackingInfo2(listOf("leadformImpression")))

        manager.track(impression)
        manager.track(AdTrackingEvent.AdCarouselSlideImpression(1, 4, "auction", "Buy"))

        assertEquals(listOf<AdTrackingEvent>(impression), received)
        // The event was built with 0, but its params report "1", so the test expects a one-based
        // page index.
        assertEquals("1", impression.params["ad_page_index"])
    }
}
