/*
 * Shows the region onboarding screen in Compose and routes the user onward from it. The screen's
 * select-region tap leads to a login dialog when the region-with-login flag is on and nobody is
 * logged in, otherwise to region selection. While the view is resumed, the activity-scoped
 * RegionViewModel's UI state is collected, and any selected region sends the user to the region
 * tab.
 */
package com.pritefen.region.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.analytics.Analytics2
import app.authentication.AuthenticationService
import app.region.RegionViewModel
import be.pellatix.android.news.mobile7sur7.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.compose.AppTheme
import features.FeatureFlags
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import onboarding2.OnBoardingFragment
import onboarding2.RegionOnBoardingScreen

@AndroidEntryPoint
class RegionOnBoardingFragment : OnBoardingFragment() {

    @Inject lateinit var authenticationService: AuthenticationService

    // Shared with the hosting activity
    private val viewModel: RegionViewModel by activityViewModels()

    private fun navigateToLoginDialog() {
        // The arguments are the dialog's description text, icon and title resource ids, in that
        // order.
        val action = RegionOnBoardingFragmentDirections.actionOnBoardingRegionToRegionLoginDialog(
            R.string.popup_regio_login_request_description_text,
            R.drawable.ic_region_pinpoint,
            R.string.popup_regio_login_request_title_text,
        )
        findNavController().navigate(action)
    }

    private fun navigateToNextDestination() {
        // The login dialog is reached only when the flag check passes and no user is logged in;
        // otherwise the user goes straight to region selection.
        if (FeatureFlags.isEnabled("FEATURE_REGION_WITH_LOGIN", "disabled") && !authenticationService.isLoggedIn()) {
            navigateToLoginDialog()
        } else {
            val action = RegionOnBoardingFragmentDirections.actionOnBoardingRegionToSelectRegions()
            findNavController().navigate(action)
        }
    }

    private fun subscribeToActiveRegionChange() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops on pause and restarts on resume, so each resume sees the current
            // state again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getUiState().collect {
                    if (it.selectedRegion != null) {
                        // navigate throws when the current destination has no such action, for
                        // instance after an earlier emission already left this screen; the error
                        // is reported to Crashlytics instead of crashing.
                        try {
                            val action = RegionOnBoardingFragmentDirections.actionOnBoardingRegionToRegionTab()
                            findNavController().navigate(action)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }

        }
    }


    private fun updateSystemBarsAppearance(view: View){
        // The infix and runs before ==, so only the night bits of uiMode are compared.
        val isDarkMode = requireContext().resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // Status bar icons are drawn for a light background unless night mode is on; nothing
        // happens without a window.
        requireActivity().window?.let {
            WindowCompat
                .getInsetsController(it, view)
                .isAppearanceLightStatusBars = !isDarkMode
        }
    }

    private fun trackScreenInfo() {
        val contentInfo = hashMapOf(
            "page_category" to "Regio",
            "page_screen_name" to "Regio",
            "page_navpath" to "|Regio|",
            "page_type" to "region_start"
        )
        Analytics2.trackScreenView(contentInfo, requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called here, the screen view is tracked once per fragment instance, not again when only
        // the view is recreated.
        trackScreenInfo()
        viewModel.extractRegionsIfNeeded()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                RegionOnBoardingScreen(onSelectRegionTap = { navigateToNextDestination() })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateSystemBarsAppearance(view)
        // viewLifecycleOwner exists only once the view does, so the subscription cannot start
        // earlier.
        subscribeToActiveRegionChange()
    }
}
