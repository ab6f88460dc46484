/*
 * Drives ArticleReadingTracker through a test lifecycle and a recording event sink, then checks
 * which events are sent when the article is left and what they carry.
 */
package app.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleReadingTrackerTest {
    private val events = mutableListOf<Pair<String, Map<String, Any>>>()

    @Test
    fun leavingAnArticleReportsItsReadingTimeAndDepth() {
        // The sink is added to Analytics2 and only records each logged key with its map.
        Analytics2.addSink(object : EventSink {
            override fun logEvent(key: String, map: HashMap<String, Any>) {
                events += key to map
            }

            override fun setUserProperty(key: String, value: String) {}

            override fun clearUserProperty(key: String) {}

            override fun setAnalyticsCollectionEnabled(analyticsCollection: Boolean) {}
        })
        val owner = object : LifecycleOwner {
            // createUnsafe skips the registry's main-thread check, so the test can move states
            // directly.
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        val tracker = ArticleReadingTracker("a1")
        owner.lifecycle.addObserver(tracker)
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        // Enabling evtavio adds the third event, evtavio_scroll.
        tracker.setEvtavio(true)
        tracker.onAction(ArticleAnalyticsAction.AnalyticsDataChanged(listOf(mapOf("page_type" to "article"))))
        // The second scroll is shallower: scroll_percentage keeps the 40 of the first, while
        // element_in_view_id follows the latest element.
        tracker.onAction(ArticleAnalyticsAction.ScrollChanged(40, "paragraph", null, 3, 9))
        tracker.onAction(ArticleAnalyticsAction.ScrollChanged(30, "image", null, 2, 9))
        tracker.onAction(ArticleAnalyticsAction.ArticleEndReached)
        // Dropping from RESUMED to CREATED is what sends the events.
        owner.lifecycle.currentState = Lifecycle.State.CREATED

        assertEquals(listOf("article_time_scroll", "article_scroll", "evtavio_scroll"), events.map { it.first })
        assertEquals(true, events[0].second["scroll_article_end_reached"])
        val scroll = events[1].second
        assertEquals(40, scroll["scroll_percentage"])
        assertEquals("image_1", scroll["element_in_view_id"])
        assertEquals("article", scroll["page_type"])
    }
}
