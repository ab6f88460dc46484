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

    companion object {
        /**
         * A component of the article's list came into view: the article list's name for
         * [ScrollChanged], with its arguments in the list's order.
         */
        fun ComponentViewed(
            scrollPercentage: Int,
            elementInViewId: String?,
            elementInViewIndex: Int,
            articleElementInViewId: String?,
            elementTotal: Int,
        ): ArticleAnalyticsAction =
            ScrollChanged(scrollPercentage, elementInViewId, articleElementInViewId, elementInViewIndex, elementTotal)

        /** The article list's last item came into view: the list's name for [ArticleEndReached]. */
        val Impression: ArticleAnalyticsAction get() = ArticleEndReached
    }
}
