/*
 * Checks that CampaignUrlTracker logs a dpg_campaign event holding only the non-empty dpg_ query
 * parameters of a URL.
 */
package app.analytics

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CampaignUrlTrackerTest {
    private val events = mutableListOf<Pair<String, Map<String, Any>>>()

    private val sink = object : EventSink {
        override fun logEvent(key: String, map: HashMap<String, Any>) {
            events += key to map
        }

        override fun setUserProperty(key: String, value: String) {}

        override fun clearUserProperty(key: String) {}

        override fun setAnalyticsCollectionEnabled(analyticsCollection: Boolean) {}
    }

    @Test
    fun campaignParametersReachTheAnalyticsSinks() {
        Analytics2.addSink(sink)
        val tracker = CampaignUrlTracker()

        // dpg_medium is empty and page has no dpg_ prefix, so only dpg_source=mail is kept.
        tracker.trackCampaign(Uri.parse("https://www.news.example/a?dpg_source=mail&dpg_medium=&page=2"))
        // A URL with no campaign parameter logs nothing, so the list holds one event.
        tracker.trackCampaign(Uri.parse("https://www.news.example/a?page=2"))

        assertEquals(listOf("dpg_campaign" to mapOf<String, Any>("dpg_source" to "mail")), events)
    }
}
