/*
 * Runs the home section screen. When the view is created, it subscribes to the selected region,
 * asks the content view model to extract regions, shows the toolbar icon, and asks a hosting
 * MainActivity to fetch home section content. Each region change passes through RegionCollector
 * into the teaser view model's region promotion. When the view is destroyed, the tracked articles
 * go to analytics and are then cleared.
 */
package com.pritefen.section

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics2
import app.main.MainViewModel
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.AppUpdateActivity
import com.pritefen.MainActivity
import com.pritefen.extension.isEnabled
import com.pritefen.toolbar.Toolbar
import com.pellatix.temptationsdk.data.model.ContentType
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class HomeSectionFragment @JvmOverloads constructor(
    @LayoutRes layout: Int = R.layout.fragment_section
): SectionFragment(layout) {

    /**
     * Resolved on first use, so the fragment must be attached by then. It is null when the host is
     * not an AppUpdateActivity, and calls through it are then skipped.
     */
    private val mainViewModel: MainViewModel? by lazy {
        (activity as? AppUpdateActivity)?.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if ("disabled".isEnabled()) {
            mainViewModel?.loadWeather(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        subscribeToRegionChange()
        contentViewModel.extractRegionsIfNeeded()
        // This runs in the fragment's scope, not the view's. The toolbar is null if the layout has
        // no R.id.toolbar.
        lifecycleScope.launch {
            toolbar?.showIconIfEnabled()
        }
        presentTemptationView()
    }

    private fun presentTemptationView() {
        // This is tied to the view lifecycle and does nothing unless the host is a MainActivity.
        viewLifecycleOwner.lifecycleScope.launch {
            (activity as? MainActivity)?.fetchContent(
                ContentType.SECTION,
                "home"
            )
        }
    }

    override fun onChanged() {
        scrollToTop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reporting here sends each view lifetime's viewed articles once.
        reportAndReset()
    }

    private fun subscribeToRegionChange() {
        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull drops states with no region, and distinctUntilChanged skips repeats. For
            // example, regions A, null, A, B reach the collector as A, then B.
            contentViewModel.getUiState().mapNotNull { it.selectedRegion }.distinctUntilChanged()
                .collect(RegionCollector(this@HomeSectionFragment))
        }
    }

    // Reports the viewed articles to analytics, then clears them.
    private fun reportAndReset() {
        // toList copies the viewed articles before they are cleared below.
        Analytics2.trackSectionView(
            teaserViewModel.getTrackedArticles().toList(),
            pendingKey,
            teaserViewModel.uiState.value.trackedArticles,
        )
        // Clearing after the report means the next view starts with no tracked articles.
        teaserViewModel.clearTrackedArticles()
    }
}
