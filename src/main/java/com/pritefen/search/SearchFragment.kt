/*
 * Runs the search screen: on view creation it sets up the toolbar's navigation, logs the screen
 * view, mounts a Compose article list and asks the view model for popular queries. The list
 * renders the SearchViewModel state and feeds queries, retries, article taps and region picks back
 * out. Article taps go to the section navigation helper. Region picks go to the shared region view
 * model before the region tab opens. Pending analytics in each state are sent from the
 * composition.
 */
package com.pritefen.search

import app.analytics.Analytics2 as Analytics
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import or.ArticleTapEvent
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.TabDestination
import com.pritefen.supermenu.news.SectionNavigation
import com.pritefen.toolbar.Toolbar
import app.base.DeepLinkHandler
import app.region.RegionViewModel
import search.SearchArticlesList
import search.SearchRepositoryImpl
import search.SearchState
import search.SearchViewModel
import search.SearchViewModelFactory
import com.pritefen.compose.AppTheme

class SearchFragment(layoutId: Int = R.layout.fragment_search) : Fragment(layoutId) {

    /**
     * The search view model lives with this fragment and is built by a factory around a new
     * repository. The region view model is scoped to the activity, so a region stored here is
     * visible to the region tab's screen.
     */
    private val searchViewModel by viewModels<SearchViewModel> { SearchViewModelFactory(SearchRepositoryImpl()) }
    private val regionViewModel: RegionViewModel by activityViewModels()

    private fun navigateTo(attr: ArticleTapEvent) {
        // The current top searches go to the helper along with the tap. A host activity that is
        // not a DeepLinkHandler is passed as null.
        val list = searchViewModel.getTopSearches()
        SectionNavigation.SectionNavigationHelper.handleAttributes(attr, list, findNavController(), activity as? DeepLinkHandler)
    }

    private fun initArticleList(composeView: ComposeView) {
        // Disposes the composition when the view tree's lifecycle is destroyed, so it ends with
        // the fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AppTheme {
                val uiState by searchViewModel.getUiState().collectAsState()
                // This runs on every recomposition. Events are sent only while the state's
                // consumed flag is unset and its analytics list is non-empty.
                handleSearchState(uiState)
                // A null submitted query is searched as an empty string. A retry from the error
                // action is always treated as a non-popular query.
                SearchArticlesList(uiState,
                    onErrorActionTap = {
                        performSearch(it, false)
                    },
                    onItemTap = {
                        navigateTo(it)
                    },
                    onQuerySubmit = { query, isPopularQuery ->
                        performSearch(query.orEmpty(), isPopularQuery)
                    },
                    navigateToTheRegion = {
                        regionViewModel.storeSelectedRegion(it)
                        regionViewModel.resetLoading()
                        (activity as MainActivity).openScreen(TabDestination.REGION, hashMapOf())
                    }
                )
            }
        }
    }

    private fun performSearch(query: String, isPopularQuery: Boolean) {
        searchViewModel.search(query, isPopularQuery)
    }

    // Sends the pending search analytics once, then marks them as handled
    private fun handleSearchState(searchState: SearchState) {
        if (!searchState.isAnalyticsConsumed && searchState.analyticsData.isNotEmpty()) {
            searchState.analyticsData.forEach {
                Analytics.trackEvent(it.event, it.value.toHashMap())
            }
            searchViewModel.markLoading()
        }
    }

    private fun trackScreenInfo() {
        Analytics.trackScreen(
            hashMapOf(
                "page_type" to "search",
                "page_screen_name" to "search",
                "page_navpath" to "|Search|",
                "page_world_identifier" to "super_menu",
                "page_category" to "search"
            ), requireContext()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title and up navigation are applied only when this view is a Toolbar.
        view.findViewById<View>(R.id.toolbar).apply {
            (this as? Toolbar)?.apply {
                title = getString(R.string.search_title)
                // No drawer layout is set, and the fallback listener returns false, so an up press
                // at the graph's start is reported as not handled.
                val appBarConfiguration =
                    AppBarConfiguration.Builder(findNavController().graph)
                        .setOpenableLayout(null)
                        .setFallbackOnNavigateUpListener { false }
                        .build()
                NavigationUI.setupWithNavController(
                    this,
                    findNavController(),
                    appBarConfiguration
                )
            }
        }

        trackScreenInfo()
        // If the layout has no list view, the list is simply not set up.
        view.findViewById<ComposeView>(R.id.search_article_list)?.let(::initArticleList)
        searchViewModel.requestPopularQueries()
    }
}
