package com.pritefen.article

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.analytics.Analytics2
import app.analytics.ArticleAnalyticsAction
import app.analytics.ArticleReadingTracker
import app.article2.ArticleCallbacks
import app.article2.ArticleViewModel
import app.article2.ArticleViewState
import app.article2.InjectableFragment
import app.article.components.ComponentsList
import app.authentication.AuthenticationService
import app.base.DeepLinkHandler
import app.base.isRegion
import app.main.MainViewModel
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.ArticleDetail
import com.pritefen.MainActivity
import com.pritefen.article.imagegallery.ImageGalleryActivity
import com.pritefen.compose.MaterialThemeCompose
import com.pritefen.supermenu.news.SectionNavigation
import com.pritefen.toolbar.ArticleDetailToolbar
import features.FeatureFlags
import readlater.articles.ReadLaterViewModel
import share.ShareHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.mapNotNull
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
    private val readLaterViewModel by viewModels<ReadLaterViewModel>()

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComposeArticleView(view.requireViewById(R.id.article_detail_compose))
        bindToolbar()
    }

    /** The article's components, comments, recommendations and ads, once the article is loaded. */
    private fun initComposeArticleView(view: ComposeView) {
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            val state = articleViewModel.getUiState().collectAsState().value
            val articleDetail = state.articleDetail ?: return@setContent
            val deepLinkHandler = activity as? DeepLinkHandler
            MaterialThemeCompose {
                ComponentsList(
                    articleId = articleId,
                    articleDetail = articleDetail,
                    scrollState = state.scrollState,
                    view = state.inlinePayWall,
                    isPaywalled = articleDetail.hasPaywall == true,
                    isLoggedIn = state.isLoggedIn,
                    userName = state.username,
                    commentsState = state.commentsState,
                    onCrossPromoItemTap = { event ->
                        SectionNavigation.handleAttributes(event, listOfNotNull(event.articleId), findNavController(), deepLinkHandler)
                    },
                    onArticleDispose = articleViewModel::updateScrollState,
                    onArticleAnalyticsAction = readingTracker::onAction,
                    loadMoreComments = { id, limit, cursor -> articleViewModel.loadComments(id ?: articleId, limit ?: 3, cursor) },
                    postComment = articleViewModel::postComment,
                    reportComment = articleViewModel::reportComment,
                    navigateToLoginScreen = { AuthenticationService.startLoginActivity(requireContext()) },
                    navigateToImageGallery = { url -> ImageGalleryActivity.launch(requireActivity(), state.images, url) },
                    onLinkClicked = { url -> deepLinkHandler?.handleDeepLink(Uri.parse(url)) },
                    onTtsFeedbackClicked = { articleViewModel.logEvent("tts_feedback") },
                    adContext = requireActivity(),
                    shareIntent = { shareType ->
                        ShareHelper.share(
                            requireContext(),
                            shareType,
                            articleDetail.share?.content?.url.orEmpty(),
                            articleDetail.share?.content?.text.orEmpty(),
                        )
                    },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        articleViewModel.updateLoginState(authenticationService.isLoggedIn(), authenticationService.getUserName())
    }

    /**
     * The pager's header serves the page in front (the pager resumes only that page): its save
     * action toggles this article in My list and its icon shows whether the article is saved; its
     * style and share follow the loaded article.
     */
    private fun bindToolbar() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val toolbar = parentFragment?.view?.findViewById<ArticleDetailToolbar>(R.id.article_detail_toolbar) ?: return@repeatOnLifecycle
                toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
                toolbar.setOnReadLaterTapListener(::toggleReadLaterState)
                readLaterViewModel.checkReadLaterState(articleId)
                launch { readLaterViewModel.state.collect { toolbar.setReadLaterIcon(it.isStored) } }
                articleViewModel.getUiState().mapNotNull { it.articleDetail }.collect { styleToolbar(toolbar, it) }
            }
        }
    }

    private fun styleToolbar(toolbar: ArticleDetailToolbar, article: ArticleDetail) {
        val isRegion = (activity as? MainActivity)?.currentNavigationTab?.isRegion() == true
        toolbar.applyHeaderStyle(isRegioPage = isRegion, isPremiumArticle = article.hasPaywall == true, title = null)
        article.share?.content?.let {
            toolbar.setShareIntent(
                Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TITLE, it.text)
                    .putExtra(Intent.EXTRA_TEXT, "${it.text.orEmpty()}\n\n${it.url.orEmpty()}")
            )
        }
    }

    /** Logged out while saving needs a login (FEATURE_READ_LATER_WITH_LOGIN): the login screen opens instead. */
    private fun toggleReadLaterState() {
        if (!authenticationService.isLoggedIn() && FeatureFlags.isEnabled("FEATURE_READ_LATER_WITH_LOGIN", "disabled")) {
            AuthenticationService.startLoginActivity(requireContext())
        } else if (FeatureFlags.isEnabled("FEATURE_READ_LATER", "enabled")) {
            readLaterViewModel.toggleReadLaterState(articleId)
        }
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
                    articleViewModel.clearPayWallBundles()
                }
            }
        }
    }
}
