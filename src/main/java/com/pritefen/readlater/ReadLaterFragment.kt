/*
 * Shows the user's read-later articles in a Compose list inside a fragment layout. When the view
 * is created, it binds the toolbar, starts watching login state, sets up the list, asks the view
 * model to load, tells the host activity that content finished loading, and records a page view.
 * The view model is built from a repository over the database's read-later DAO. Taps in the list
 * either open an article, save an article, or start login.
 */
package com.pritefen.readlater

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import appbar.AppBarConfig
import appbar.ToolbarBinder
import be.pellatix.android.news.mobile7sur7.R
import base.NavigationHost
import com.pritefen.MainActivity
import com.pritefen.authentication.LoginHelper
import com.pritefen.db.AppDatabase
import com.pritefen.supermenu.news.NewsNavigation
import com.pritefen.toolbar.Toolbar
import com.pellatix.temptationsdk.data.model.ContentType
import composables.ReadLaterComposables
import kotlinx.coroutines.launch
import articles.ArticleRepository
import articles.ReadLaterScreen
import articles.ReadLaterViewModel
import articles.ReadLaterViewModelFactory
import navigation.NavAttr
import session.SessionManager
import tracking.Tracker

class ReadLaterFragment(layoutId: Int = R.layout.fragment_read_later) : Fragment(layoutId) {

    /**
     * Lazy, because requireContext only works once the fragment is attached, not while it is being
     * constructed.
     */
    private val repository: ArticleRepository by lazy {
        ArticleRepository(
            AppDatabase.getInstance(requireContext()).readLaterDao()
        )
    }

    /**
     * The factory and repository are only used when no view model for this fragment exists yet, so
     * an existing instance is reused across configuration changes.
     */
    private val viewModel: ReadLaterViewModel by viewModels {
        ReadLaterViewModelFactory(repository)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.findViewById<View>(R.id.toolbar) as? Toolbar)?.apply {
            title = getString(R.string.read_later_title)
            // A null openable layout means no drawer is attached, and a fallback returning false
            // leaves an unhandled up press unconsumed.
            ToolbarBinder.bind(
                this,
                findNavController(),
                AppBarConfig.Builder(findNavController().graph)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build(),
            )
        }

        subscribeLoginState()
        // The nullable lookup means the list is set up only if the layout has this view.
        view.findViewById<ComposeView?>(R.id.read_later_article_list)?.let { initArticleList(it) }
        viewModel.load()
        (activity as? MainActivity)?.onLoadFinishedForContent(
            contentType = ContentType.SECTION,
            entityId = "ReadLater",
        )
        trackPageView()
    }

    /** Affiche la liste des articles à lire plus tard avec Compose. */
    private fun initArticleList(view: ComposeView) {
        // Ties disposal of the composition to the destruction of the fragment's view lifecycle,
        // not to the view being detached.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            ReadLaterComposables.Scaffold {
                // Reading the state this way recomposes the screen each time the view model emits
                // a new UI state.
                val state = viewModel.uiState.collectAsState().value
                ReadLaterScreen.Content(
                    uiState = state,
                    onContentDisplayed = {},
                    onNavigate = { navAttr -> navigateToArticle(navAttr) },
                    onArticleSaved = { articleId -> onArticleSaved(articleId) },
                    onArticleNotSaved = { LoginHelper.login(requireContext()) },
                )
            }
        }
    }

    private fun navigateToArticle(navAttr: NavAttr) {
        // The selection is recorded before the ID list is read, so navigation sees the current
        // list.
        navAttr.articleId?.let { viewModel.selectArticle(it) }
        val articleIds = viewModel.articleIds()
        NewsNavigation.navigate(
            navAttr = navAttr,
            articleIds = articleIds,
            navController = findNavController(),
            navigationHost = activity as? NavigationHost,
        )
    }

    private fun trackPageView() {
        Tracker.track(
            mapOf(
                "page_type" to "other",
                "page_screen_name" to "read_later",
                "page_navpath" to "|Read Later|",
                "page_world_identifier" to "super_menu",
                "page_category" to "Read Later",
            )
        )
    }

    private fun onArticleSaved(articleId: String?) {
        // A null ID is ignored, so nothing is saved.
        articleId?.let { viewModel.saveArticle(it) }
    }

    /** Informe le ViewModel de l'état de connexion à chaque émission du flux de connexion. */
    private fun subscribeLoginState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SessionManager.loginFlow().collect {
                    // The emitted value is ignored, and the login state is read again from
                    // SessionManager.
                    viewModel.onLoginStateChanged(SessionManager.isLoggedIn())
                }
            }
        }
    }
}
