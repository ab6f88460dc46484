/*
 * Hosts the push channel list as Compose content in a fragment layout, with a PushChannelViewModel
 * scoped to the host activity. onCreate turns on the action bar up arrow and records one screen
 * view. onViewCreated finds the ComposeView and sets its content. onResume sets the action bar
 * title again each time the fragment comes back to the foreground, and pressing home pops the
 * navigation back stack.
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
import app.push.tagpush.PushChannelsListScreen
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.compose.MaterialThemeCompose
import com.pritefen.settings.SettingsActivity

class PushChannelsListFragment : BasePushFragment(R.layout.push_notifications_channels_list) {

    /**
     * Scoped to the activity, so every fragment in the same activity that asks for this type gets
     * the same instance.
     */
    private val viewModel by activityViewModels<PushChannelViewModel>()

    private fun initComposeView(composeView: ComposeView) {
        composeView.apply {
            // The composition is disposed only when the view tree lifecycle is destroyed, which
            // ties it to the fragment view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialThemeCompose {
                    // The feature is enabled only when the host activity is SettingsActivity.
                    PushChannelsListScreen(
                        isFeatureEnabled = activity is SettingsActivity,
                        viewModel = viewModel
                    )
                }
            }
        }
    }

    private fun trackScreenInfo() {
        Analytics2.trackScreen(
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
        // Needed for onOptionsItemSelected to receive the home click; the cast below throws if the
        // host is not an AppCompatActivity.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar?.also { ab ->
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
        }
        trackScreenInfo()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The boolean from popBackStack is discarded, and the method returns the superclass
            // result.
            android.R.id.home -> findNavController().popBackStack()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.settings_all_categories)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComposeView(view.requireViewById<ComposeView>(R.id.push_channels_compose))
    }
}
