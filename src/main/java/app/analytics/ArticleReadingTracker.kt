/*
 * Measures how long and how far a user reads one article and reports it through Analytics2 on
 * onStop or flush. Lifecycle callbacks keep the timestamps: the first resume fixes the start, each
 * pause opens an interval, and the next resume or a flush adds that interval to a running pause
 * total. onAction writes scroll depth, element visibility, extra data and the end flag into fields
 * that sendReadingEvent reads. Sending happens at most once between actions.
 */
package app.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tracks user engagement when visiting an article.
 * The engagement is measured via a combination of the time the user is in the app (active mode) and
 * time the user has the app backgrounded (paused mode)
 * The tracking starts with a call to [onResume] and the active time is accumulated. When the activity
 * is paused by calling [onPause] a paused timer is started. When [onResume] is called again the  paused time is accumulated.
 *
 * When [onStop] is called the data send to [Analytics2.trackEvent] with event_name="article_time_scroll"
 * and content_id= articleId
 */
class ArticleReadingTracker(private val articleId: String) : DefaultLifecycleObserver {
    /**
     * Set at the first onResume and never cleared, so the reported time_active always runs from
     * here and includes paused periods.
     */
    private var activeStartMillis: Long? = null
    /**
     * Start of the open pause, or null when none is open; repeated pauses before a resume keep the
     * earliest start.
     */
    private var pausedStartMillis: Long? = null
    /**
     * Sum of closed pause intervals in milliseconds, reported as time_paused.
     */
    private var activeMillis = 0L
    private var articleEndReached: Boolean = false
    private var scrollMilestoneSent: Boolean = false
    private var maxScrollPercentage: Int = 0
    private var elementInViewId: String? = null
    private var articleElementInViewId: String? = null
    private var elementInViewIndex: Int = 0
    private var elementTotal: Int = 0
    private var readingEventSent: Boolean = false
    private var analyticsData: List<Map<String, Any>>? = null
    private var evtavio: Boolean = false
    /**
     * Maps each element id to the distinct indices seen in view; a null value means that id is
     * reported without a count suffix.
     */
    private var elementViewCounts: HashMap<String?, Set<Int>?> = hashMapOf()

    private fun startActiveTimer() {
        if (activeStartMillis == null) {
            activeStartMillis = System.currentTimeMillis()
        } else {
            accumulateActiveTime()
        }
    }

    private fun startPausedTimer() {
        if (pausedStartMillis == null) {
            pausedStartMillis = System.currentTimeMillis()
        }
    }

    /**
     * Adds the open pause to the total and clears its start, so no interval is added twice; does
     * nothing when no pause is open.
     */
    private fun accumulateActiveTime() {
        val pausedStart = pausedStartMillis ?: return
        val pausedInterval = System.currentTimeMillis() - pausedStart
        activeMillis += pausedInterval
        pausedStartMillis = null
    }

    private fun sendTimeScrollEvent(secondsActive: Long, secondsPaused: Long) {
        Analytics2.trackEvent(
            "article_time_scroll",
            hashMapOf(
                "content_id" to articleId,
                "time_active" to secondsActive,
                "time_paused" to secondsPaused,
                "scroll_article_end_reached" to articleEndReached,
            ),
        )
    }

    private fun sendScrollMilestone(scrollPercentage: Int) {
        if (evtavio && !scrollMilestoneSent) {
            Analytics2.trackEvtavioScroll(articleId, scrollPercentage)
            scrollMilestoneSent = true
        }
    }

    @Suppress("LongParameterList")
    private fun sendScrollEvent(
        scrollPercentage: Int,
        secondsActive: Long,
        secondsPaused: Long,
        elementInViewId: String?,
        articleElementInViewId: String?,
        elementInViewIndex: Int,
        elementTotal: Int,
        analyticsData: List<Map<String, Any?>>?,
    ) {
        Analytics2.trackArticleScroll(
            scrollPercentage = scrollPercentage,
            secondsActive = secondsActive,
            secondsPaused = secondsPaused,
            elementInViewId = elementInViewId,
            articleElementInViewId = articleElementInViewId,
            elementInViewIndex = elementInViewIndex,
            elementTotal = elementTotal,
            analyticsData = analyticsData,
        )
    }

    /**
     * Example: resume at 0 s, pause at 10 s, resume at 15 s, pause at 20 s and stop at 21 s give
     * time_active 21 and time_paused 6.
     */
    private fun sendReadingEvent() {
        // Runs before the sent check so that a pause still open at onStop is closed and counted.
        accumulateActiveTime()
        if (readingEventSent) {
            return
        }
        // Without a prior onResume nothing is sent and readingEventSent stays false.
        val activeStartedAt = activeStartMillis ?: return
        val secondsActive = (System.currentTimeMillis() - activeStartedAt) / 1000
        val secondsPaused = activeMillis / 1000

        // An element seen at indices 3 and 5 under id p is reported as p_2; a null count leaves
        // the id unchanged.
        val count = elementViewCounts[elementInViewId]?.size
        val elementInViewId2 = if (count != null) {
            "${elementInViewId}_$count"
        } else {
            elementInViewId
        }
        sendTimeScrollEvent(secondsActive, secondsPaused)
        sendScrollEvent(
            maxScrollPercentage,
            secondsActive,
            secondsPaused,
            elementInViewId2,
            articleElementInViewId,
            elementInViewIndex,
            elementTotal,
            analyticsData,
        )
        // Strictly above 25, so a maximum of exactly 25 sends nothing; the milestone goes out at
        // most once, and only after setEvtavio(true).
        if (maxScrollPercentage > 25) {
            sendScrollMilestone(25)
        }
        readingEventSent = true
    }

    fun onAction(action: ArticleAnalyticsAction) {
        // Any action re-arms sending, so the next flush reports again even if nothing else
        // changed.
        readingEventSent = false
        when (action) {
            is ArticleAnalyticsAction.ScrollChanged -> {
                // Keeps the deepest scroll seen since the last Reset.
                maxScrollPercentage = maxOf(maxScrollPercentage, action.scrollPercentage)
                action.elementInViewId?.let {
                    elementInViewId = it
                }
                action.articleElementInViewId?.let {
                    articleElementInViewId = it
                }
                elementInViewIndex = action.elementInViewIndex
                elementTotal = action.elementTotal
                val elementViewId = action.elementInViewId

                if (elementViewId != null) {
                    // A new set starts only when the action has no articleElementInViewId;
                    // otherwise a first sighting stores null. Duplicate indices do not raise the
                    // count.
                    val views = (elementViewCounts[elementViewId] ?: if (action.articleElementInViewId != null) null else setOf())
                        ?.toMutableSet()
                    views?.add(action.elementInViewIndex)
                    elementViewCounts[elementViewId] = views
                }
            }

            is ArticleAnalyticsAction.AnalyticsDataChanged -> {
                analyticsData = action.analyticsData
            }

            is ArticleAnalyticsAction.ArticleEndReached -> {
                articleEndReached = true
            }

            is ArticleAnalyticsAction.Reset -> {
                // The timers, articleEndReached, analyticsData and the evtavio milestone flag
                // survive a Reset.
                maxScrollPercentage = 0
                elementInViewId = null
                articleElementInViewId = null
                elementInViewIndex = 0
                elementViewCounts = hashMapOf()
                elementTotal = 0
            }
        }
    }

    fun flush() {
        sendReadingEvent()
    }

    fun setEvtavio(isEvtavio: Boolean) {
        evtavio = isEvtavio
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        startPausedTimer()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startActiveTimer()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        flush()
    }
}
