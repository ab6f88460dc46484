package app.analytics

/**
 * What an article screen reports to its [ArticleReadingTracker]: how far it was read, the element
 * in view and the article's own tracking data.
 */
sealed class ArticleAnalyticsAction {

    data class ScrollChanged(
        val scrollPercentage: Int,
        val elementInViewId: String?,
        val articleElementInViewId: String?,
        val elementInViewIndex: Int,
        val elementTotal: Int,
    ) : ArticleAnalyticsAction()

    data class AnalyticsDataChanged(val analyticsData: List<Map<String, Any>>?) : ArticleAnalyticsAction()

    object ArticleEndReached : ArticleAnalyticsAction()

    object Reset : ArticleAnalyticsAction()
}
