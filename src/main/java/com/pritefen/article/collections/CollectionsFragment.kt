/*
 * Shows one collection article in a Compose view inside the fragment layout, driven by the UI
 * state of ArticleViewModel. onCreate starts a collector that passes paywall bundles to the
 * activity's MainViewModel, asks for the article whose id comes from the arguments, and registers
 * a reading tracker. onViewCreated hides the parent fragment's toolbar and sets the Compose
 * content, whose callbacks lead back into the private methods here for navigation, sharing,
 * read-later and opening a single article in a dialog. Analytics events carried in the state are
 * sent only while the consumed flag is false, and onDestroyView sets that flag back to false.
 */
package com.pritefen.article.collections

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.analytics.Analytics2
import app.analytics.ArticleReadingTracker
import app.article2.ArticleViewModel
import app.article2.ArticleViewState
import app.authentication.AuthenticationService
import app.base.DeepLinkHandler
import app.collections.CollectionsScreen
import app.collections.HiltCollectionsFragmentBase
import app.main.MainViewModel
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.article.imagegallery.ImageGalleryActivity
import com.pritefen.compose.MaterialThemeCompose
import com.pritefen.toolbar.ArticleDetailToolbar
import features.FeatureFlags
import javax.inject.Inject
import kotlinx.coroutines.launch
import readlater.articles.ReadLaterViewModel
import share.ShareHelper

class CollectionsFragment : HiltCollectionsFragmentBase(R.layout.fragment_native_article_detail) {

    @Inject
    lateinit var authenticationService: AuthenticationService

    private val articleViewModel by viewModels<ArticleViewModel>()
    private val collectionViewModel by activityViewModels<MainViewModel>()
    private val readLaterViewModel by viewModels<ReadLaterViewModel>()

    /**
     * A missing "articleId" argument or missing arguments give an empty string, which is then used
     * as the id for loading, tracking and the Compose screen.
     */
    private val articleIdHolder = lazy { arguments?.getString("articleId").orEmpty() }
    private val articleId by articleIdHolder
    /**
     * Built on first use, which is the addObserver call in onCreate, so the arguments must already
     * be set by then.
     */
    private val lifecycleObserver by lazy { ArticleReadingTracker(articleId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeToPaywallUpdate()
        // The first load passes forceRefresh false; only the screen's refreshData callback passes
        // true.
        refreshArticle()
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the consumed flag lets the analytics events in the current state be sent again
        // when a new view is created; ad reloading is also turned off before the close event is
        // logged.
        articleViewModel.setConsumed(false)
        articleViewModel.updateAdsReload(mayReloadAds = false, shouldReloadAds = false)
        articleViewModel.logEvent("collection_close")
    }

    override fun onStop() {
        super.onStop()
        // This flag is activity-wide, so it is dropped when the fragment stops and set again in
        // onStart.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onStart() {
        super.onStart()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws when this fragment has no parent fragment; if the parent
        // has no view or no toolbar, nothing is hidden.
        requireParentFragment().view?.findViewById<ArticleDetailToolbar>(R.id.article_detail_toolbar)?.apply { visibility = View.GONE }

        val composeView = view.requireViewById<ComposeView>(R.id.article_detail_compose)
        initComposeArticleView(composeView)
    }

    private fun initComposeArticleView(view: ComposeView) {
        // The composition lives as long as the fragment's view tree lifecycle, not the fragment
        // itself.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            val state = articleViewModel.getUiState().collectAsState().value
            // Runs on every recomposition that reads the state, so the consumed flag is what keeps
            // the same events from being tracked again.
            handleState(state)
            // If the activity is not a DeepLinkHandler, navigator is null and link clicks do
            // nothing.
            val navigator = (activity as? DeepLinkHandler)
            MaterialThemeCompose {
                CollectionsScreen(
                    articleId = articleId,
                    state = state,
                    onArticleDispose = { scrollProgress -> articleViewModel.updateScrollState(scrollProgress) },
                    refreshData = { refreshArticle(true) },
                    navigateToImageGallery = { startAssetId -> ImageGalleryActivity.launch(requireActivity(), state.images, startAssetId) },
                    onLinkClicked = { uri -> navigator?.handleDeepLink(Uri.parse(uri)) },
                    shareIntent = { shareOption ->
                        ShareHelper.share(
                            context = requireContext(),
                            shareOption = shareOption,
                            articleUrl = state.articleDetail?.share?.content?.url.orEmpty(),
                            articleTitle = state.articleDetail?.share?.content?.text.orEmpty()
                        )
                    },
                    onBackButtonClicked = ::onBackButtonClicked,
                    toggleReadLaterState = ::toggleReadLaterState,
                    openArticleDialog = ::openArticleDialog,
                    position = articleViewModel.getQualitativeReadThreshold(),
                    onQualitativeReadAchieved = { articleViewModel.logEvent("collection_read") }
                )
            }
        }
    }

    private fun handleState(state: ArticleViewState) {
        if (state.isAnalyticsConsumed.not()) {
            // Empty event maps are skipped. The flag is set after the first event that is sent,
            // but the loop still finishes: for events [{}, {a=1}, {b=2}] two events are tracked
            // and the flag ends up true.
            state.analyticsData.filter { it.isNotEmpty() }
                .forEach { event ->
                    val map = HashMap(event)
                    Analytics2.trackEvent(map, requireContext())
                    articleViewModel.setConsumed(true)
                }
        }
    }

    private fun onBackButtonClicked() {
        findNavController().navigateUp()
    }

    private fun openArticleDialog(
        articleId: String,
        articleIndex: Int?,
        totalArticles: Int?,
        collectionAuthor: String?,
        originalPublicationDate: String?,
        originalAuthor: String?
    ) {
        // The article id doubles as the fragment tag, so each article has at most one dialog open.
        CollectionsArticleViewerDialog.newInstance(articleId, articleIndex, totalArticles, collectionAuthor, originalPublicationDate, originalAuthor)
            .let {
                showDialog(
                    articleId,
                    it
                )
            }
    }

    private fun refreshArticle(forceRefresh: Boolean = false) = articleViewModel.loadArticleDetail(articleId, forceRefresh)

    private fun showDialog(tag: String, dialog: DialogFragment) {
        // A fragment already holding this tag is dismissed only if it is a DialogFragment;
        // otherwise the new dialog is shown alongside it.
        requireActivity().supportFragmentManager.findFragmentByTag(tag)
            ?.let { fragment -> (fragment as? DialogFragment) }
            ?.dismiss()
        dialog.show(requireActivity().supportFragmentManager, tag)
    }

    private fun subscribeToPaywallUpdate() {
        lifecycleScope.launch {
            // Collection runs while the lifecycle is at least CREATED and is cancelled when the
            // fragment is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                articleViewModel.getUiState().collect {
                    // Bundles go to the activity-scoped MainViewModel, which outlives this
                    // fragment. The bundles are cleared after every emission, so each goes on once.
                    it.payWallBundles
                        .forEach { bundle -> collectionViewModel.setPayWallBundle(bundle) }
                    articleViewModel.clearPayWallBundles()
                }
            }
        }
    }

    private fun toggleReadLaterState(articleId: String) {
        // A user who is not logged in, with the login flag enabled, is sent to the login dialog
        // with the prompt resources, the article id and "ArticleScreen". Otherwise the state
        // toggles only when the read-later flag is enabled; if it is not, the call does nothing.
        if (authenticationService.isLoggedIn().not() && FeatureFlags.isEnabled("FEATURE_READ_LATER_WITH_LOGIN", "disabled")) {
            val navController = findNavController()
            val navDir = ArticleScreenDirections.actionArticleScreenToReadLaterLoginDialog(
                R.string.popup_readLater_login_request_description_text,
                R.drawable.ic_bookmark,
                R.string.popup_readLater_login_request_title_text,
                articleId,
                "ArticleScreen"
            )
            navController.navigate(navDir)
        } else if (FeatureFlags.isEnabled("FEATURE_READ_LATER", "enabled")) {
            readLaterViewModel.toggleReadLaterState(articleId)
        }
    }

    companion object
}
