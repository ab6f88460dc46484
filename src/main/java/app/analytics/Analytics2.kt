package app.analytics

import android.content.Context
import app.section.teasers.TeaserCache
import com.dallania.module.network.model.TeaserInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's analytics: events, screen views and user properties go to every registered
 * [EventSink]. Null values are left out of an event.
 */
object Analytics2 {
    private const val SCREEN_INFO = "screen_info"
    private const val PROMOTION_CLICK = "promotion_click"
    private const val TEASER_LIST = "teaser_list"
    private const val PILL_BAR_CLICK = "pill_bar_click"
    private const val WORLD = "world"
    private const val SELECTED_REGION = "selected_region"
    private const val NAVIGATION_CLICK = "navigation_click"
    private const val INTERACTION = "interaction"
    private const val LIST_ITEM = "list_item"

    private val sinks = CopyOnWriteArrayList<EventSink>()

    private var worldIdentifier: String? = null

    fun addSink(sink: EventSink) {
        sinks.addIfAbsent(sink)
    }

    /** A tracking payload of the mobile API as analytics parameters; null when it carries none. */
    fun toAnalyticsMap(payload: Map<String, Any?>): Map<String, Any?>? = TrackingMapper.toTrackingMap(payload)

    fun trackEvent(eventName: String, customDimensions: Map<String, Any?>) {
        val parameters = HashMap<String, Any>()
        customDimensions.forEach { (key, value) -> if (value != null) parameters[key] = value }
        worldIdentifier?.let { parameters.putIfAbsent(WORLD, it) }
        sinks.forEach { it.logEvent(eventName, HashMap(parameters)) }
    }

    fun logEvent(eventName: String, parameters: Map<String, Any?>) = trackEvent(eventName, parameters)

    fun track(name: String, parameters: Map<String, Any?>) = trackEvent(name, parameters)

    /** Saves a value as a user property. */
    fun track(key: String, value: String) = setProperty(key, value)

    fun setProperty(key: String, value: String) {
        sinks.forEach { it.setUserProperty(key, value) }
    }

    fun trackPage(pageAttributeMap: Map<String, Any?>, context: Context? = null) =
        trackEvent(SCREEN_INFO, pageAttributeMap)

    fun trackPageView(pageAttributeMap: Map<String, Any?>, context: Context? = null) =
        trackEvent(SCREEN_INFO, pageAttributeMap)

    fun trackScreen(pageAttributeMap: Map<String, Any?>, context: Context? = null) =
        trackEvent(SCREEN_INFO, pageAttributeMap)

    fun trackScreenView(pageAttributeMap: Map<String, Any?>, context: Context? = null) =
        trackEvent(SCREEN_INFO, pageAttributeMap)

    /** A page's view (the collection screens' page payloads). */
    fun trackEvent(pageAttributeMap: Map<String, Any?>, context: Context? = null) =
        trackEvent(SCREEN_INFO, pageAttributeMap)

    fun trackPromotionClick(parameters: Map<String, Any?>) = trackEvent(PROMOTION_CLICK, parameters)

    /** The region that the user chose, as a user property. */
    fun setSelectedRegion(name: String) = setProperty(SELECTED_REGION, name)

    fun trackPillBarClick(parameters: Map<String, Any?>) = trackEvent(PILL_BAR_CLICK, parameters)

    /** A tap on a menu entry (the super menu's cards and texts). */
    fun trackNavigationClick(parameters: Map<String, Any?>) = trackEvent(NAVIGATION_CLICK, parameters)

    fun trackInteraction(parameters: Map<String, Any?>) = trackEvent(INTERACTION, parameters)

    /** An item opened from a saved list (My list's articles and podcasts). */
    fun trackListItem(parameters: Map<String, Any?>) = trackEvent(LIST_ITEM, parameters)

    /** A section chosen from a list (the super menu's sections list). */
    fun trackSelection(parameters: Map<String, Any?>) = trackEvent(NAVIGATION_CLICK, parameters)

    /**
     * The teasers seen on a section: kept under the page's log id, where the tag manager's teaser
     * list variable reads them, and reported with each of the section's tracking payloads.
     */
    fun trackSectionView(teasers: List<TeaserInfo>, pageLogId: String?, tracking: List<Map<String, Any?>>) {
        if (pageLogId == null || teasers.isEmpty()) return
        TeaserCache.putTeasers(pageLogId, teasers)
        tracking.forEach { trackEvent(TEASER_LIST, it + ("pageLogId" to pageLogId)) }
    }

    /** The world (news, video, fun …) that the user is in; every later event carries it. */
    fun setWorldIdentifier(identifier: String) {
        worldIdentifier = identifier
        setProperty(WORLD, identifier)
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        sinks.forEach { it.setAnalyticsCollectionEnabled(enabled) }
    }

    fun reset() {
        worldIdentifier = null
        sinks.forEach { it.clearUserProperty(WORLD) }
    }

    private const val ARTICLE_SCROLL = "article_scroll"
    private const val EVTAVIO_SCROLL = "evtavio_scroll"

    /** How far an article was read, with the element in view and the article's tracking data. */
    fun trackArticleScroll(
        scrollPercentage: Int,
        secondsActive: Long,
        secondsPaused: Long,
        elementInViewId: String?,
        articleElementInViewId: String?,
        elementInViewIndex: Int,
        elementTotal: Int,
        analyticsData: List<Map<String, Any?>>?,
    ) {
        val parameters = hashMapOf<String, Any?>(
            "scroll_percentage" to scrollPercentage,
            "time_active" to secondsActive,
            "time_paused" to secondsPaused,
            "element_in_view_id" to elementInViewId,
            "article_element_in_view_id" to articleElementInViewId,
            "element_in_view_index" to elementInViewIndex,
            "element_total" to elementTotal,
        )
        analyticsData?.forEach { data -> data.forEach { (key, value) -> parameters.putIfAbsent(key, value) } }
        trackEvent(ARTICLE_SCROLL, parameters)
    }

    /** A scroll milestone of an advertorial (evtavio) article. */
    fun trackEvtavioScroll(articleId: String, scrollPercentage: Int) =
        trackEvent(EVTAVIO_SCROLL, mapOf("content_id" to articleId, "scroll_percentage" to scrollPercentage))
}
