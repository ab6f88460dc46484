/*
 * Shows the push-tag detail screen for one namespace by rendering TagPushDetailScreen in Compose.
 * Its view model is shared with the host activity. onCreate turns on the up arrow and logs the
 * page view. onViewCreated selects the namespace from the arguments before it builds the
 * composition. onResume sets the action bar title from whichever namespace is selected at that
 * moment.
 */
package com.pritefen.push

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.analytics.Analytics2
import app.push.tagpush.BasePushFragment
import app.push.tagpush.TagPushDetailScreen
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.compose.AppTheme

class PushTagDetailsFragment : BasePushFragment(R.layout.push_notifications_channels_list) {

    /**
     * A missing argument gives an empty string, which is still passed to selectNamespace.
     */
    private val namespaceId: String by lazy {
        arguments?.getString("namespaceId") ?: ""
    }

    private val viewModel: PushChannelViewModel by activityViewModels()

    private fun initComposeView(view: ComposeView) {
        view.apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when that
            // view is destroyed, for example on back navigation.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    TagPushDetailScreen(viewModel)
                }
            }
        }
    }

    private fun trackScreenInfo() {
        Analytics2.trackPage(
            hashMapOf(
                "page_type" to "other",
                "page_screen_name" to "instellingen/algemeen",
                "page_navpath" to "|instellingen|algemeen|",
                "page_category" to "instellingen"
            ),
            requireContext()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the home/up item reaches onOptionsItemSelected; the cast below requires an
        // AppCompatActivity host.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        trackScreenInfo()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // After navigating up, the call still falls through to super, and its result is
            // returned.
            findNavController().navigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() { // in case user selected another namspace, set correct title
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.apply {
            // Reads the current state snapshot once; with no selected namespace, the generic
            // all-categories title is used.
            val title = viewModel.getUiState().value.selectedNamespace?.title ?: getString(R.string.settings_all_categories)
            setTitle(title)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Selecting first means the screen's first composition already sees this namespace in the
        // shared state.
        viewModel.selectNamespace(namespaceId)
        initComposeView(view.requireViewById<ComposeView>(R.id.push_channels_compose))
    }

    companion object
}
