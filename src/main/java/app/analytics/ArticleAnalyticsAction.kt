package app.analytics

/**
 * What an article page reports about its reading to its reading tracker: the scroll position, the
 * article's tracking data, its end reached, or a fresh start.
 */
interface ArticleAnalyticsAction {
    data class ScrollChanged(
        val scrollPercentage: Int,
        val elementInViewId: String?,
        val articleElementInViewId: String?,
        val elementInViewIndex: Int,
        val elementTotal: Int,
    ) : ArticleAnalyticsAction

    data class AnalyticsDataChanged(val analyticsData: List<Map<String, Any>>?) : ArticleAnalyticsAction

    object ArticleEndReached : ArticleAnalyticsAction

    object Reset : ArticleAnalyticsAction
}
