package com.pritefen.article

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.Analytics2
import app.analytics.ArticleAnalyticsAction
import app.analytics.ArticleReadingTracker
import app.article2.ArticleCallbacks
import app.article2.ArticleViewModel
import app.article2.ArticleViewState
import app.article2.InjectableFragment
import app.authentication.AuthenticationService
import app.main.MainViewModel
import be.pellatix.android.news.mobile7sur7.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * One page of the article pager: the article's components (ComponentsList) from the article view
 * model, its paywall bundles handed to the activity, its comments and its reading tracking.
 */
class ArticleDetailNativeFragment : InjectableFragment(R.layout.fragment_native_article_detail), ArticleCallbacks {

    @Inject
    lateinit var authenticationService: AuthenticationService

    private val articleViewModel by viewModels<ArticleViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    private val articleId by lazy { arguments?.getString("articleId").orEmpty() }
    private val fromWidgetOpen by lazy { arguments?.getBoolean("fromWidgetOpen") ?: false }

    /** Measures the page's reading time and depth; it reports when the page stops or is swiped away. */
    private val readingTracker by lazy { ArticleReadingTracker(articleId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeToPaywallUpdate()
        // An article opened from the widget is loaded fresh.
        articleViewModel.loadArticleDetail(articleId, fromWidgetOpen)
        lifecycle.addObserver(readingTracker)
    }

    override fun onResume() {
        super.onResume()
        articleViewModel.updateLoginState(authenticationService.isLoggedIn(), authenticationService.getUserName())
    }

    /** The page becomes the pager's current one: its article is loaded again and tracked anew. */
    override fun onRetry() {
        articleViewModel.loadArticleDetail(articleId, true)
    }

    /** The pager moved on to another page: what was read of this one is reported. */
    override fun onDismiss() {
        readingTracker.flush()
    }

    /**
     * The article's tracking events are sent once per load, and the reading tracker reports with
     * them.
     */
    private fun handleState(state: ArticleViewState) {
        if (!state.isAnalyticsConsumed && state.analyticsData.any { it.isNotEmpty() }) {
            val events = state.analyticsData.filter { it.isNotEmpty() }
            events.forEach { Analytics2.trackPage(it, requireContext()) }
            readingTracker.onAction(
                ArticleAnalyticsAction.AnalyticsDataChanged(events.map { event -> event.mapNotNull { (key, value) -> value?.let { key to it } }.toMap() })
            )
            articleViewModel.setConsumed(true)
        }
    }

    /**
     * The state's tracking events are sent, and the paywall bundles that the article resolves go to
     * the activity, which shows them.
     */
    private fun subscribeToPaywallUpdate() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                articleViewModel.getUiState().collect {
                    handleState(it)
                    it.payWallBundles.forEach { bundle -> mainViewModel.setPayWallBundle(bundle) }
                    articleViewModel.clearImages()
                }
            }
        }
    }
}
