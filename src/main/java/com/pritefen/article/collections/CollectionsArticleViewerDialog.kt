/*
 * Shows one article from a collection in a full-screen dialog whose content is drawn with Compose.
 * newInstance packs the article id and collection metadata into the arguments, and the lazy fields
 * read them back. onCreate starts the article load through ArticleViewModel and attaches the
 * reading tracker to the lifecycle. The Compose content re-reads the view model state on every
 * recomposition and forwards user actions to navigation, sharing, the image gallery and
 * read-later. A consumed flag in the view model makes page-view analytics fire once per view, and
 * onDestroyView clears it.
 */
package com.pritefen.article.collections

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.article2.ArticleViewModel
import app.article2.ArticleViewState
import app.collections.CollectionsArticleViewerScreen
import app.collections.HiltFragmentBase
import app.authentication.AuthenticationService
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.article.imagegallery.ImageGalleryActivity
import com.pritefen.supermenu.news.SectionNavigation
import dagger.hilt.android.AndroidEntryPoint
import app.base.DeepLinkHandler
import features.FeatureFlags
import javax.inject.Inject
import app.main.MainViewModel
import readlater.articles.ReadLaterViewModel
import share.ShareHelper
import com.pritefen.compose.MaterialThemeCompose
import app.analytics.Analytics2
import app.analytics.ArticleReadingTracker

@AndroidEntryPoint
class CollectionsArticleViewerDialog : HiltFragmentBase(R.layout.fragment_collection_article) {

    @Inject
    lateinit var authenticationService: AuthenticationService

    private val articleViewModel: ArticleViewModel by viewModels()
    private val shareViewModel: MainViewModel by activityViewModels()
    private val readLaterViewModel: ReadLaterViewModel by viewModels()

    /**
     * Missing arguments or a missing key give an empty id, and that empty id is still passed to
     * the load and the tracker.
     */
    private val articleIdArg: String by lazy {
        arguments?.getString(ARG_ARTICLE_ID).orEmpty()
    }

    private val articleKeyArg: ArticleReadingTracker by lazy {
        ArticleReadingTracker(articleIdArg)
    }

    /**
     * Bundle.getInt returns 0 for a missing key or a stored null, so this is null only when there
     * are no arguments at all. For example, newInstance with articleIndex = null yields 0 here,
     * not null.
     */
    private val articleIndexArg: Int? by lazy {
        arguments?.getInt(ARG_ARTICLE_INDEX)
    }

    private val totalArticlesArg: Int? by lazy {
        arguments?.getInt(ARG_TOTAL_ARTICLES)
    }

    private val collectionAuthorArg: String? by lazy {
        arguments?.getString(ARG_COLLECTION_AUTHOR)
    }

    private val originalPublicationDateArg: String? by lazy {
        arguments?.getString(ARG_ORIGINAL_PUBLICATION_DATE)
    }

    private val originalAuthorArg: String? by lazy {
        arguments?.getString(ARG_ORIGINAL_AUTHOR)
    }

    /**
     * The load starts here rather than in onViewCreated, so a recreated view reuses the state the
     * view model already holds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadArticle()
        lifecycle.addObserver(articleKeyArg)
    }

    /**
     * Clearing the consumed flag lets the page view be tracked again when the view is recreated.
     * Ad reloading is switched off while no view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        articleViewModel.setConsumed(false)
        articleViewModel.updateAdsReload(mayReloadAds = false, shouldReloadAds = false)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to match the parent so the article fills the screen.
        dialog?.window?.run {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
        // This flag goes on the host activity's window, not the dialog's, and is never cleared
        // here.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComposeArticleView(view.requireViewById(R.id.compose_view))
    }

    /**
     * This runs inside composition, so it is re-evaluated on every recomposition until the flag is
     * set. Empty events are skipped, and if every event is empty the flag stays false. Each event
     * is copied into a new HashMap before tracking.
     */
    private fun handleState(state: ArticleViewState) {
        if (!state.isAnalyticsConsumed) {
            state.analyticsData.forEach { pageViewEvent ->
                if (pageViewEvent.isNotEmpty()) {
                    Analytics2.trackEvent(HashMap(pageViewEvent), requireContext())
                    articleViewModel.setConsumed(true)
                }
            }
        }
    }

    private fun initComposeArticleView(composeView: ComposeView) {
        composeView.apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The callbacks below capture this snapshot, so the gallery images and share
                // fields come from the state of the latest recomposition.
                val state = articleViewModel.getUiState().collectAsState().value
                handleState(state)
                // Null when the activity does not implement DeepLinkHandler, in which case link
                // clicks do nothing.
                val deepLinkHandler = activity as? DeepLinkHandler
                MaterialThemeCompose() {
                    CollectionsArticleViewerScreen(
                        articleId = articleIdArg,
                        articleViewState = state,
                        onArticleDispose = { articleViewModel.updateScrollState(it) },
                        refreshData = {
                            loadArticle(forceReload = true)
                        },
                        onArticleAnalyticsAction = { articleKeyArg.onAction(it) },
                        onArticleTap = { sectionIdentifier ->
                            SectionNavigation.handleAttributes(
                                sectionIdentifier,
                                listOfNotNull(sectionIdentifier.articleId),
                                findNavController(),
                                deepLinkHandler
                            )
                        },
                        navigateToImageGallery = { selectedUrl ->
                            ImageGalleryActivity.launch(
                                requireActivity(),
                                state.images,
                                selectedUrl
                            )
                        },
                        onLinkClicked = { uri ->
                            deepLinkHandler?.handleDeepLink(Uri.parse(uri))
                        },
                        shareIntent = { shareTo ->
                            ShareHelper.share(
                                requireContext(),
                                shareTo,
                                state.articleDetail?.share?.content?.url.orEmpty(),
                                state.articleDetail?.share?.content?.text.orEmpty()
                            )
                        },
                        onBackButtonClicked = ::onBackButtonClicked,
                        toggleReadLaterState = ::toggleReadLaterState,
                        publication = originalAuthorArg,
                        publishDate = originalPublicationDateArg,
                        issueNumber = articleIndexArg,
                        articleCount = totalArticlesArg,
                        author = collectionAuthorArg
                    )
                }
            }
        }
    }

    /**
     * Closes the dialog through the base class's dismiss.
     */
    private fun onBackButtonClicked() {
        super.dismiss()
    }

    /**
     * With forceReload true the view model is asked to load again even if it already has this
     * article. The refresh callback uses this.
     */
    private fun loadArticle(forceReload: Boolean = false) {
        articleViewModel.loadArticleDetail(articleIdArg, forceReload)
    }

    /**
     * A logged-out user with the login-gated flag on is sent to the login dialog, which receives
     * the article id. Otherwise the toggle happens only if the read-later flag is enabled. A
     * logged-out user with the login flag off can therefore still toggle directly.
     */
    private fun toggleReadLaterState(articleId: String) {
        if (!authenticationService.isLoggedIn() && FeatureFlags.isEnabled("FEATURE_READ_LATER_WITH_LOGIN", "disabled")) {
            findNavController().navigate(
                ArticleScreenDirections.actionArticleScreenToReadLaterLoginDialog(
                    messageRes = R.string.popup_readLater_login_request_description_text,
                    contentDescriptionRes = R.drawable.ic_bookmark,
                    titleRes = R.string.popup_readLater_login_request_title_text,
                    articleId = articleId,
                    source = "ArticleScreen"
                )
            )
        } else if (FeatureFlags.isEnabled("FEATURE_READ_LATER", "enabled")) {
            readLaterViewModel.toggleReadLaterState(articleId)
        }
    }

    companion object {
        /**
         * These keys must match the ones read by the lazy argument fields; a mismatch silently
         * gives empty, zero or null values.
         */
        private const val ARG_ARTICLE_ID = "articleId"
        private const val ARG_ARTICLE_INDEX = "articleIndex"
        private const val ARG_TOTAL_ARTICLES = "totalArticles"
        private const val ARG_COLLECTION_AUTHOR = "collectionAuthor"
        private const val ARG_ORIGINAL_PUBLICATION_DATE = "originalPublicationDate"
        private const val ARG_ORIGINAL_AUTHOR = "originalAuthor"

        /**
         * Nullable Ints are stored as null entries, which the fragment later reads back as 0.
         */
        fun newInstance(
            articleId: String,
            articleIndex: Int?,
            totalArticles: Int?,
            collectionAuthor: String?,
            originalPublicationDate: String?,
            originalAuthor: String?,
        ): CollectionsArticleViewerDialog {
            return CollectionsArticleViewerDialog().apply {
                arguments = bundleOf(
                    ARG_ARTICLE_ID to articleId,
                    ARG_ARTICLE_INDEX to articleIndex,
                    ARG_TOTAL_ARTICLES to totalArticles,
                    ARG_COLLECTION_AUTHOR to collectionAuthor,
                    ARG_ORIGINAL_PUBLICATION_DATE to originalPublicationDate,
                    ARG_ORIGINAL_AUTHOR to originalAuthor
                )
            }
        }
    }
}
