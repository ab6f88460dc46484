/*
 * This abstract fragment loads a section feed through a SectionViewModel, which is built from a
 * database snapshot DAO, a repository and the host activity's UI state flow, and reacts to that
 * model's UI state. onCreate starts the feed load, and onResume asks for articles again on every
 * resume. onViewCreated starts two collectors bound to the view lifecycle: one forwards section
 * titles and sends page-view analytics, and the other turns teaser tap events into navigation to
 * the article screen. isSubscribed casts the host activity to MainActivity, and feedbackService
 * must be assigned before onViewCreated runs.
 */
package com.pritefen.section

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.db.AppDatabase
import com.pritefen.extension.isEnabled
import com.pritefen.toolbar.Toolbar
import app.analytics.Analytics2
import app.analytics.AnalyticsSession
import feed.BaseFragment
import app.article.section.Callback
import app.article.section.ArticleSectionController
import app.article.section.SectionDataUseCase
import feed.SectionState
import app.article.section.SectionViewModel
import app.article.section.SectionViewModelFactory
import app.authentication.AuthenticationService
import app.base.DeepLinkHandler
import app.base.isRegion
import app.consent.navigation.ConsentPrivacyNavigation
import feedback.FeedbackService
import app.article.section.data.SectionRepository
import app.region.RegionViewModel
import cleanup.SectionCleanupViewModel
import kotlinx.coroutines.launch
import features.FeatureFlags

abstract class BaseSectionFragment(contentLayout: Int) : BaseFragment(contentLayout), Callback {

    /**
     * Set to the current analytics session id after each non-empty page view is tracked in
     * renderState.
     */
    open var pendingKey: String? = null
    /**
     * Read once, when the fragment is constructed, and passed into the view model factory below.
     */
    open val trackExceptionsEnabled: Boolean = FeatureFlags
        .isEnabled("ANDROID_TRACK_SECTION_EXCEPTIONS", "disabled")

    open val argTitle: String? by lazy {
        arguments?.get("title") as? String
    }

    /**
     * Falls back to "home" when there are no arguments or no "key" entry.
     */
    open val argKey: String by lazy {
        arguments?.getString("key") ?: "home"
    }

    private val sectionViewModel: SectionCleanupViewModel by viewModels()

    lateinit var feedbackService: FeedbackService
    lateinit var authenticationService: AuthenticationService
    val contentViewModel: RegionViewModel by activityViewModels()

    /**
     * The factory lambda runs on first access, so it needs an attached context and activity.
     * authUiStateFlow is null when the host is not a MainActivity.
     */
    val teaserViewModel: SectionViewModel by viewModels {
        val snapshotDao = AppDatabase.getInstance(requireContext()).snapshotDao()
        val repository = SectionRepository()
        val dataUseCase = SectionDataUseCase(repository, requireContext())
        val authUiStateFlow = (requireActivity() as? MainActivity?)?.mainUiStateFlow
        SectionViewModelFactory(repository, dataUseCase, authUiStateFlow, snapshotDao, trackExceptionsEnabled)
    }

    val sectionHost: DeepLinkHandler? by lazy {
        activity as? DeepLinkHandler
    }

    /**
     * Built once, on first access, so isRegion and isShowTimeStamp are frozen at that moment.
     * Later tab or flag changes do not update this controller.
     */
    open val sectionConfig: ArticleSectionController by lazy {
        ArticleSectionController(
            sectionKey = argKey,
            navController = findNavController(),
            deepLinkHandler = sectionHost,
            isRegion = isSubscribed(),
            isShowTimeStamp = isMostRecentEnabled(),
            relatedArticlesList = { teaserViewModel.getSectionItems() },
            onTeasersViewed = { teaserViewModel.addTrackedArticles(it) },
            saveDefaultRegion = { contentViewModel.storeSelectedRegion("") },
            adContext = requireActivity()
        )
    }

    open fun onSectionTitle(title: String) {}

    open fun isHomeSection(): Boolean {
        return this is HomeSectionFragment
    }

    open fun isSubscribed(): Boolean {
        return (activity as MainActivity).currentNavigationTab.isRegion()
    }

    /**
     * Besides the feed, it refreshes region promotion for the region currently selected in the
     * activity-scoped contentViewModel.
     */
    open fun loadSection(key: String) {
        teaserViewModel.loadSectionFeed(key)
        teaserViewModel.refreshRegionPromotion(contentViewModel.getUiState().value.selectedRegion)
    }

    open fun loadArticles() {
        teaserViewModel.loadSectionIfAllowed(argKey)
    }

    // For subscribers, "most-recent" sections follow the feature flag; otherwise they are always enabled.
    private fun isMostRecentEnabled(): Boolean {
        // Traced examples: "most-recent-x" while subscribed returns the flag result.
        // "112-nieuws-abc" while subscribed still takes the else branch and returns true. "home"
        // returns false.
        val mahEnabled = "enabled".isEnabled()
        return if (argKey.contains("most-recent") && isSubscribed()) {
            mahEnabled
        } else {
            argKey.contains("most-recent") || argKey.contains("112-nieuws-")
        }
    }

    // Sends the analytics payloads delivered with a loaded section state.
    private fun renderState(sectionUiState: SectionState) {
        // Nothing is tracked while loading. Each non-empty payload is copied into a HashMap and
        // sent, and empty payloads are skipped without setting the teaser flag or pendingKey.
        if (!sectionUiState.isLoading) {
            sectionUiState.trackedArticles.forEach { item ->
                if (item.isNotEmpty()) {
                    Analytics2.trackPageView(HashMap(item), requireContext())
                    teaserViewModel.setTeaserFlag(true)
                    pendingKey = AnalyticsSession.sessionId
                }
            }
        }
    }

    private fun subscribeOnSectionContentUpdate() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so the
            // latest state is delivered again after each restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                teaserViewModel.uiState.collect {
                    onSectionTitle(title = it.sectionTitle)
                    renderState(it)
                }
            }
        }
    }

    private fun subscribeOnTeaserTap() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ConsentPrivacyNavigation.events.collect { tap ->
                    val (selectedArticleId, articleIds) = teaserViewModel.withDefaultItems(Pair(tap.first, tap.second))
                    findNavController().navigate(
                        R.id.action_section_screen_to_article_screen,
                        bundleOf(
                            "articleIds" to articleIds.toTypedArray(),
                            "selectedArticleId" to selectedArticleId
                        )
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadSection(argKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment-scoped sectionViewModel outlives the view, so it is cleared here each time
        // the view is torn down.
        sectionViewModel.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one, and whether anything loads is left to
        // loadSectionIfAllowed.
        loadArticles()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeOnSectionContentUpdate()
        subscribeOnTeaserTap()
        val toolbarView = view.findViewById<Toolbar?>(R.id.toolbar)
        // Building the configuration from the whole graph makes the graph's start destination the
        // top-level one. The toolbar is set up only when the layout contains R.id.toolbar.
        val appBarConfiguration = AppBarConfiguration(findNavController().graph)
        toolbarView?.setupWithNavController(findNavController(), appBarConfiguration)
        // feedbackService is lateinit, so it throws here if it was not assigned before the view
        // was created.
        feedbackService.sendEvent("section_open")
    }

    companion object

}
