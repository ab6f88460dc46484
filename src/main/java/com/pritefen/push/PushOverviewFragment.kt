/*
 * Shows the push overview as Compose content and turns its menu choices into analytics events and
 * navigation. pushOverviewScreen gets the activity-scoped PushChannelViewModel and onNavigate as
 * its callback, and each callback records a menu_click event before it navigates. onCreate turns
 * on the up arrow and records a screen view, onViewCreated sets the Compose content, and onResume
 * sets the action bar title again.
 */
package com.pritefen.push

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.analytics.Analytics2
import app.inject.settings.SettingsNavigationAction
import app.push.tagpush.pushOverviewScreen
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.compose.MaterialThemeCompose
import androidx.core.os.bundleOf

class PushOverviewFragment : Fragment(R.layout.push_notifications_channels_list) {

    /**
     * This uses the same activity scope as PushChannelsListFragment, so both fragments share one
     * instance within an activity.
     */
    private val viewModel by activityViewModels<PushChannelViewModel>()

    private fun initComposeView(composeView: ComposeView) {
        composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialThemeCompose {
                    pushOverviewScreen(viewModel, ::onNavigate)
                }
            }
        }
    }

    /**
     * Tracking runs first for every action, including actions that lead nowhere. For example, a
     * namespace action labelled sport opens the tag overview with namespaceId set to sport, and
     * any action other than the two handled ones is only tracked.
     */
    private fun onNavigate(action: SettingsNavigationAction, label: String) {
        trackMenuClick(label)
        when (action) {
            SettingsNavigationAction.NOTIFICATIONS_NEWS -> findNavController()
                .navigate(R.id.action_push_settings, null)
            SettingsNavigationAction.NOTIFICATIONS_TAG_NAMESPACE -> findNavController().navigate(
                R.id.action_to_push_tag_overview,
                bundleOf("namespaceId" to label)
            )
            else -> {}
        }
    }

    /**
     * The label is nullable here, but onNavigate passes a non-null String, which is sent as the
     * text field.
     */
    private fun trackMenuClick(label: String?) {
        Analytics2.trackEvent(
            "menu_click",
            hashMapOf(
                "type" to "settings_menu",
                "text" to label
            )
        )
    }

    private fun trackScreenInfo() {
        Analytics2.trackScreen(
            hashMapOf(
                "page_type" to "settings",
                "page_screen_name" to "settings Alle Push Categorie\u00ebn",
                "page_navpath" to "|instellingen|alle push|",
                "page_category" to "settings"
            ),
            requireContext()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets onOptionsItemSelected receive the home click; the cast below throws if the host is
        // not an AppCompatActivity.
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
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.push_overview_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the layout has no view with the push_channels_compose id.
        initComposeView(view.requireViewById<ComposeView>(R.id.push_channels_compose))
    }
}
