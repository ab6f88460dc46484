/*
 * Measures how long an article stays on screen and how far it is scrolled, and reports both
 * through AnalyticsTracker. Lifecycle callbacks drive the timer: resume starts it, pause marks a
 * pause, and stop sends a summary. Scroll tracking feeds handleAction, which updates the shared
 * scroll state and re-arms the summary so that a later stop or flush can send again. flush sends
 * the same summary on demand.
 */
package com.pritefen.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.util.HashMap

import tracking.AnalyticsTracker

class ArticleLifecycleTracker(
    private val articleId: String
) : DefaultLifecycleObserver {

    /**
     * This is set on the first resume only and never moved, so elapsed time is measured from that
     * first resume.
     */
    private var resumedAtMillis: Long? = null
    private var pausedAtMillis: Long? = null
    /**
     * Total paused time in milliseconds, which grows each time a pause is closed by a resume or a
     * summary.
     */
    private var pausedMillis: Long = 0

    private var scrollEndReached = false
    private var scrollMilestoneSent = false
    private var maxScrollPercentage: Int = 0
    private var elementInViewId: String? = null
    private var articleElementInViewId: String? = null
    private var elementInViewIndex = 0
    private var elementTotal = 0
    private var summarySent = false
    private var evtavio = false
    /**
     * Maps each element id to the set of indices seen for it; a null value marks an id whose
     * entries are not counted.
     */
    private var visibleElementIndices: HashMap<String, MutableSet<Int>?> = hashMapOf()

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startTimer()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pauseTimer()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        sendSummary()
    }

    private fun startTimer() {
        // Example: resume at 0, pause at 10 000, then resume at 14 000 adds 4 000 ms to
        // pausedMillis here.
        if (resumedAtMillis == null) {
            resumedAtMillis = System.currentTimeMillis()
        } else {
            accumulatePausedTime()
        }
    }

    private fun pauseTimer() {
        // Only the first pause is kept until a resume or summary closes it.
        if (pausedAtMillis == null) {
            pausedAtMillis = System.currentTimeMillis()
        }
    }

    private fun accumulatePausedTime() {
        pausedAtMillis?.let { pausedAt ->
            pausedMillis += System.currentTimeMillis() - pausedAt
            pausedAtMillis = null
        }
    }

    /**
     * Sends the tracking request about time spent.
     */
    private fun trackTimeSpent(secondsActive: Long, secondsPaused: Long) {
        AnalyticsTracker.trackEvent(
            event = "article_time_scroll",
            properties = hashMapOf(
                "content_id" to articleId,
                "time_active" to secondsActive,
                "time_paused" to secondsPaused,
                "scroll_article_end_reached" to scrollEndReached
            )
        )
    }

    /**
     * Sends the tracking request when a scroll milestone is reached.
     */
    private fun trackScrollMilestone(scrollPercentage: Int) {
        // Sent at most once per tracker and only while evtavio is true; Reset does not clear
        // scrollMilestoneSent.
        if (evtavio && scrollMilestoneSent.not()) {
            AnalyticsTracker.trackScrollMilestone(
                articleId = articleId,
                scrollPercentage = scrollPercentage,
            )
            this.scrollMilestoneSent = true
        }
    }

    /**
     * Sends the tracking request about scroll progress.
     */
    private fun trackScrollProgress(
        scrollPercentage: Int,
        secondsActive: Long,
        secondsPaused: Long,
        elementInViewId: String?,
        articleElementInViewId: String?,
        elementInViewIndex: Int,
        elementTotal: Int
    ) {
        AnalyticsTracker.trackScrollProgress(
            scrollPercentage = scrollPercentage,
            secondsActive = secondsActive,
            secondsPaused = secondsPaused,
            elementInViewId = elementInViewId,
            articleElementInViewId = articleElementInViewId,
            elementInViewIndex = elementInViewIndex,
            elementTotal = elementTotal
        )
    }

    /**
     * Sends tracking about time passed active/paused as well as the scroll position when
     * the user left the article.
     */
    private fun sendSummary() {
        // Any open pause is closed first, so a stop that follows a pause counts that gap as
        // paused.
        accumulatePausedTime()

        if (summarySent) {
            return
        }

        // With no resume there is no start time, so nothing is sent and summarySent stays false.
        // Example: first resume at 0 and stop at 21 000 with 5 000 ms paused gives secondsActive
        // 21 and secondsPaused 5.
        val secondsActive = resumedAtMillis?.let { resumedAtMillis ->
            System.currentTimeMillis() - resumedAtMillis
        }?.let { it / 1000 } ?: return

        val secondsPaused = pausedMillis / 1000
        val elementCount = elementInViewId?.let { visibleElementIndices[it]?.size }
        // Appends the number of distinct indices seen for the element. For example, id gallery
        // with indices {0, 2, 3} becomes gallery_3; with no set, the plain id is used.
        val scrollId = elementCount?.let { "${elementInViewId}_$it" }?: elementInViewId

        trackTimeSpent(
            secondsActive = secondsActive,
            secondsPaused = secondsPaused,
        )

        trackScrollProgress(
            scrollPercentage = maxScrollPercentage,
            secondsActive = secondsActive,
            secondsPaused = secondsPaused,
            elementInViewId = scrollId,
            articleElementInViewId = articleElementInViewId,
            elementInViewIndex = elementInViewIndex,
            elementTotal = elementTotal
        )

        // send a scroll milestone. If the scroll progress is greater than 25% we'll assume
        // it at least went over the first 25% milestone.
        if (maxScrollPercentage > 25) {
            // The check is strictly above 25: a value of 25 sends nothing, while 26 sends the 25
            // milestone.
            trackScrollMilestone(25)
        }

        summarySent = true
    }

    /**
     * Allows external scroll tracking to let the lifecycle tracker know about the latest action
     * and to keep track of state (scroll position, elements seen, etc.
     */
    fun handleAction(action: ArticleScrollAction) {
        // Any new action re-arms the summary, so the next stop or flush reports again.
        summarySent = false
        when (action) {
            is ArticleScrollAction.EndReached -> {
                scrollEndReached = true
            }

            is ArticleScrollAction.Scroll -> {
                // this value collects the highest amount of scroll.
                maxScrollPercentage = Math.max(maxScrollPercentage, action.scrollPercentage)

                action.elementInViewId?.let {
                    elementInViewId = it
                }

                action.articleElementInViewId?.let {
                    articleElementInViewId = it
                }

                elementInViewIndex = action.elementInViewIndex
                elementTotal = action.elementTotal

                val elementId = action.elementInViewId ?: return

                // keep track of previously viewed elements.
                val current = visibleElementIndices[elementId]
                // An existing set is kept. A new id gets an empty set only when the action has no
                // article element id; otherwise null is stored and the id is not counted.
                val previous = current ?: run {
                    if (action.articleElementInViewId == null) {
                        mutableSetOf()
                    } else {
                        null
                    }
                }

                // Because this is a set, a repeated index does not raise the count used in the
                // summary id.
                previous?.add(action.elementInViewIndex)
                visibleElementIndices[elementId] = previous
            }

            // Leaves scrollEndReached, the milestone flag and the timers unchanged.
            ArticleScrollAction.Reset -> {
                maxScrollPercentage = 0
                elementInViewId = null
                articleElementInViewId = null
                elementInViewIndex = 0
                visibleElementIndices = HashMap()
                elementTotal = 0
            }
        }
    }

    /**
     * Flushes any remaining summaries and sends the tracking request.
     */
    fun flush() {
        sendSummary()
    }

    fun setEvtavio(evtavio: Boolean) {
        this.evtavio = evtavio
    }

}
