/*
 * Hosts a Compose region selection screen in a fragment and routes the screen's callbacks to a
 * RegionViewModel shared with the host activity. The screen draws whatever state the view model
 * exposes. Search text, removals and error retries go straight to the view model. Picking a region
 * stores it on an IO dispatcher and then navigates back on the main thread. Only the
 * onRegionSelected path also logs an analytics event. A screen view is tracked on each fragment
 * creation.
 */
package com.pritefen.region.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.Analytics2
import app.region.RegionViewModel
import app.region.selection.RegionSelectionScreen
import com.pritefen.compose.AppTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment for region selection.
 */
class RegionSelectionFragment : Fragment() {

    /**
     * Scoped to the activity, so other fragments of that activity see the same instance and its
     * state.
     */
    private val viewModel by activityViewModels<RegionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition only when the fragment's view lifecycle is destroyed, not when
        // the view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // Recomposes the screen on every new state the view model emits.
                val uiState by viewModel.getUiState().collectAsState()

                RegionSelectionScreen(
                    onCloseButtonPressed = {
                        navigateBack()
                    },
                    removeFromRecentlySelected = {
                        viewModel.removeFromRecentlySelected(it)
                    },
                    onRegionSelected = {
                        selectRegion(it)
                    },
                    onRegionReSelected = {
                        storeSelectedRegion(it)
                    },
                    regionsState = uiState,
                    onSearchFilter = {
                        search(it)
                    },
                    onErrorActionTap = {
                        viewModel.extractRegionsIfNeeded()
                    }
                )
            }
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun search(value: String) {
        viewModel.filterRegions(value)
    }

    private fun selectRegion(key: String) {
        // The event below is logged at once, before storing finishes, because storing only
        // launches a coroutine.
        storeSelectedRegion(key)

        Analytics2.logEvent(
            eventName = "region_select",
            parameters = hashMapOf(
                Pair("item_id", key)
            )
        )
    }

    private fun storeSelectedRegion(key: String) {
        // Runs in the fragment's lifecycle scope, so if the fragment is destroyed first, the
        // coroutine is cancelled and no navigation follows.
        lifecycleScope.launch {

            withContext(Dispatchers.IO) {
                viewModel.storeSelectedRegion(key)
            }

            // Navigation runs on the main thread, and only after the store call has returned.
            withContext(Dispatchers.Main) {
                navigateBack()
            }
        }
    }

    private fun trackScreenInfo() {
        val trackerMapData = hashMapOf(
            "page_category" to "Regio",
            "page_screen_name" to "Regio",
            "page_navpath" to "|Regio|",
            "page_type" to "region_select"
        )
        Analytics2.trackScreenView(trackerMapData, requireContext())
    }
}
