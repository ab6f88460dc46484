/*
 * Builds the settings screen as a Compose view that keeps the chosen dark mode in Compose state,
 * and sends menu clicks to navigation, the privacy prompt, widget pinning or nothing. A dark mode
 * choice is either applied at once or, when gated behind login, opens a login dialog and leaves
 * the shown choice unchanged. The dialog's result comes back through this entry's saved state
 * handle, which onViewCreated observes, and is applied after a delay. The toolbar belongs to the
 * host activity, so it is looked up there and kept for restoring its icon. A page view is tracked
 * on each start.
 */
package com.pritefen.settings

import app.analytics.Analytics2
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.authentication.AuthenticationService
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.extension.isEnabled
import com.pritefen.push.PushChannelViewModel
import com.pritefen.compose.MaterialThemeCompose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.pritefen.extension2.openUrl
import app.privacy.PrivacySdkWrapper
import app.inject.settings.HiltSettingsFragmentBase
import app.inject.settings.SettingsNavigationAction
import app.inject.settings.SettingsView
import app.theme.AppDarkMode
import app.theme.DarkModeManager
import com.pritefen.extension2.requestWidgetPin
import javax.inject.Inject

class SettingsFragment :
    HiltSettingsFragmentBase() {

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance;
     * channels are reloaded each time the view is created.
     */
    private val viewModel: PushChannelViewModel by activityViewModels()
    @Inject
    lateinit var authenticationService: AuthenticationService

    /**
     * Set in onViewCreated and null if the activity layout has no settings_toolbar.
     */
    private var toolbar: SettingsToolbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // Ties disposal to the view's lifecycle rather than the fragment's, so a recreated view
        // starts a fresh composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        viewModel.loadPushChannels()

        // Read once per view creation to seed the remembered state below.
        val saved = AppDarkMode.getSavedMode(composeView.context)

        requireActivity().findViewById<SettingsToolbar>(R.id.settings_toolbar)?.apply {
            setTitle(getString(R.string.settings))
        }

        composeView.setContent {
            MaterialThemeCompose {
                // Survives recomposition but not view recreation, which reads the saved mode
                // again.
                var selectedMode by remember { mutableStateOf(saved) }

                SettingsView(selectedMode, { selected ->
                    val applied = selectMode(selected, composeView.context)
                    // A gated choice returns false, so the old mode stays selected until the login
                    // result applies the new one.
                    if (applied) {
                        selectedMode = selected
                    }
                }, ::handleClick)
            }
        }

        return composeView
    }

    private fun handleClick(
        navigationAction: SettingsNavigationAction,
        name: String,
    ) {
        // Every click is tracked before routing, including actions that fall through to else.
        trackMenuClick(name)
        when (navigationAction) {
            SettingsNavigationAction.TERMS_OF_USE -> findNavController().navigate(R.id.action_to_terms_of_use_fragment)
            SettingsNavigationAction.APP_INFO -> findNavController().navigate(R.id.action_app_info, null)
            SettingsNavigationAction.CONTACT_INFO -> findNavController().navigate(R.id.action_home_settings_to_contact_info_fragment, null)
            SettingsNavigationAction.PRIVACY -> {
                // Runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
                // destroyed mid-call.
                lifecycleScope.launch {
                    PrivacySdkWrapper.resurface(requireActivity())
                }
            }
            SettingsNavigationAction.REMOVE_ACCOUNT -> {
                if (!"".isBlank()) {
                    activity?.openUrl("")
                }
            }
            SettingsNavigationAction.WIDGET -> context?.requestWidgetPin()
            SettingsNavigationAction.NOTIFICATIONS_OVERVIEW -> findNavController().navigate(R.id.action_push_overview, null)
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = requireActivity().findViewById<SettingsToolbar>(R.id.settings_toolbar)?.apply {
            applyNavigationIcon()
        }

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again on recreation.
        subscribeOnLoginWallSuccessfulChange()
        subscribeOnDismiss()
    }

    /**
     * Returns true only when the mode was applied now; when the isEnabled check holds and no user
     * is logged in, it opens the login dialog with the mode's preference key instead.
     */
    private fun selectMode(selectedMode: AppDarkMode, context: Context): Boolean =
        if ("disabled".isEnabled() && !authenticationService.isLoggedIn()) {
            val darkModeIconRes: Int = R.drawable.ic_baseline_wb_sunny_24
            findNavController().navigate(
                TelviBexState.actionToDarkModeLoginDialog(
                    R.string.dark_mode_dialog_description,
                    darkModeIconRes,
                    R.string.dark_mode_title,
                    selectedMode.preferenceKey,
                ),
            )
            false
        } else {
            DarkModeManager.applyMode(selectedMode, context)
            true
        }

    private fun subscribeOnDismiss() {
        // Listens on this fragment's own back stack entry for a dismiss result, then waits 500 ms
        // before restoring the toolbar's navigation icon.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("DISMISS_KEY")?.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                delay(500)
                toolbar?.applyNavigationIcon()
            }
        }
    }

    private fun subscribeOnLoginWallSuccessfulChange() {
        // The login dialog hands back the chosen mode's preference value, which is turned back
        // into an AppDarkMode and applied after the same 500 ms wait.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("dark_mode_preference_value")?.observe(
            viewLifecycleOwner
        ) { preferenceValue ->
            lifecycleScope.launch {
                delay(500)
                DarkModeManager.applyMode(
                    AppDarkMode.fromPreferenceValue(requireContext(), preferenceValue),
                    requireContext(),
                )
            }
        }
    }

    private fun trackMenuClick(name: String) {
        val params = hashMapOf<String, Any>(
            "type" to "settings_menu",
            "text" to name,
        )
        Analytics2.trackEvent("menu_click", params)
    }

    private fun trackScreenInfo() {
        val trackingData = hashMapOf<String, Any>(
            "page_type" to "settings",
            "page_screen_name" to "settings Instellingen",
            "page_navpath" to "|instellingen|",
            "page_category" to "settings",
        )
        Analytics2.trackPage(trackingData, requireContext())
    }

    /**
     * Runs on every start, so coming back to this screen from the back stack is tracked again.
     */
    override fun onStart() {
        super.onStart()
        trackScreenInfo()
    }
}
