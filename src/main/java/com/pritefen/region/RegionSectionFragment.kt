/*
 * Displays the section for the user's selected region, taking that region from the content view
 * model's UI state. While the view is resumed it watches that state, and once the state is loaded
 * and ready it either loads the region's section or opens region onboarding when no region is
 * selected. Loading goes through the base class's loadSection, which this class reaches only via
 * super, and then scrolls to the top.
 */
package com.pritefen.region

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.region.RegionTabDirections
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.section.SectionFragment
import com.pellatix.temptationsdk.data.model.ContentType
import kotlinx.coroutines.launch

class RegionSectionFragment @JvmOverloads constructor(layout: Int = R.layout.fragment_section) :
    SectionFragment(layout) {

    override fun isSubscribed(): Boolean = true

    /**
     * This is set only by selectCurrentRegion and stays on the fragment instance, so a recreated
     * view reuses the last key.
     */
    override var regionKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewModel.extractRegionsIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToActiveRegionChange()
        // Selection only happens when no teasers are held, so a view recreated over existing
        // teasers keeps its list.
        if (teaserViewModel.uiState.value.teasers.isEmpty()) {
            selectCurrentRegion()
        }

        view.findViewById<ComposeView>(R.id.compose_article_list)?.let {
            it.visibility = View.VISIBLE
            // The flag is false only when the key is "most-recent". With the key "antwerpen" it is
            // true, and with an empty key it is also true.
            initComposeView(it, regionKey != "most-recent")
        }
        presentTemptationView()

    }

    override fun onRefresh() = selectCurrentRegion()

    override fun onNavigationItemReselected() {
        // Reselecting the tab only emits an empty value on the section controller.
        lifecycleScope.launch { sectionController.emitEmpty() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The consumed state is cleared so a new view starts unconsumed.
        teaserViewModel.setConsumedState(false)
    }

    private fun applyRegion(activeRegion: Region?) {
        if (activeRegion == null) {
            // A null region after loading means none has been chosen yet.
            navigateToOnboardingRegion()
        } else {
            selectRegion(activeRegion)
            contentViewModel.resetFlags()
        }
    }

    private fun selectCurrentRegion() {
        // This does nothing when no region is selected, and unlike applyRegion it also updates
        // regionKey.
        contentViewModel.getUiState().value.selectedRegion?.let { region ->
            regionKey = region.key
            selectRegion(region)
            contentViewModel.resetFlags()
        }
    }

    private fun navigateToOnboardingRegion() {
        findNavController().currentDestination?.let { destination ->
            if (destination.id == R.id.region_tab) {
                findNavController()
                    .navigate(RegionTabDirections.actionRegionTabToOnBoardingRegion())
            }
        }
    }

    /**
     * This is left empty so base class calls load nothing; only selectRegion loads through super.
     */
    override fun loadSection(key: String) {}
    override fun loadArticles() {
        // This requests teasers for the selected region key and does nothing when no region is
        // selected.
        contentViewModel.getUiState().value.selectedRegion?.let { region ->
            teaserViewModel.loadSectionIfAllowed(region.key)
        }
    }


    private fun presentTemptationView() {
        // The fetch runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            (activity as? MainActivity)?.fetchContent(
                ContentType.SECTION,
                "regio"
            )
        }
    }

    private fun selectRegion(activeRegion: Region) {
        super.loadSection(activeRegion.key)
        scrollToTop()
    }

    private fun subscribeToActiveRegionChange() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on each resume, so a state that is still ready re-applies the
            // region every time the screen resumes.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                contentViewModel.getUiState().collect { state ->
                    if (state.loaded && state.isReady)
                        applyRegion(state.selectedRegion)
                }
            }
        }
    }
}
