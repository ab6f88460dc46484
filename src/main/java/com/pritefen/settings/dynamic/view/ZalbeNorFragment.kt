/*
 * Hosts a Compose settings screen and drives it from a view model. onCreateView builds the
 * ComposeView, selects the settings type and starts loading; onViewCreated then collects uiState,
 * and each state is rendered by renderState. Item taps are sent to analytics, then open either the
 * feedback screen or a web view. Subclasses can override settingsType and menuKey to reuse the
 * screen.
 */
package com.pritefen.settings.dynamic.view

import app.analytics.Analytics2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.authentication.LogoutUseCase
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorState
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType
import dagger.hilt.android.AndroidEntryPoint
import zalbenor.ZalbeNorViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.region.RegionViewModel
import settings.dynamic.compose.ZalbeNorScreen
import settings.dynamic.compose.InjectedSettingsFragment
import com.pritefen.compose.AppTheme

@AndroidEntryPoint
open class ZalbeNorFragment : InjectedSettingsFragment() {

    /**
     * Scoped to the host activity, so the regions cleared on logout are the activity-wide
     * instance.
     */
    private val settingsViewModel by activityViewModels<RegionViewModel>()
    private val dynamicViewModel by viewModels<ZalbeNorViewModel>()

    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    /**
     * settingsType is read in onCreateView and renderState; menuKey is used only in analytics
     * events.
     */
    open val settingsType: ZalbeNorType = ZalbeNorType.USER_ENVIRONMENT
    open val menuKey: String = "mijnomgeving_menu"

    /**
     * Non-null only between onCreateView and onDestroyView; renderState does nothing while it is
     * null.
     */
    private var composeView: ComposeView? = null

    private fun handleLink(
        link: String,
        linkName: String,
    ) {
        trackMenuClick(linkName)
        // The literal "feedback" is a route; any other value is opened as a URL in the web view,
        // titled with linkName.
        if (link == "feedback") {
            findNavController().navigate(R.id.action_to_feedback_screen)
        } else {
            findNavController().navigate(
                R.id.action_to_webview_fragment,
                bundleOf(
                    Pair("WEBVIEW_URL", link),
                    Pair("WEBVIEW_TITLE", linkName),
                ),
            )
        }
    }

    private fun launchLogOut() = lifecycleScope.launch {
        // The region-clearing lambda is handed to the logout use case, and the back stack is
        // popped once executeLogout returns.
        logoutUseCase.executeLogout(requireActivity()) {
            settingsViewModel.clearAllRegions()
        }
        findNavController().popBackStack()
    }

    private fun renderState(state: ZalbeNorState) {
        // Every new state calls setContent again, replacing the whole composition.
        composeView?.setContent {
            AppTheme {
                ZalbeNorScreen(
                    uiState = state,
                    onItemSelected = this@ZalbeNorFragment::handleLink,
                    onBackButtonClicked = {
                        findNavController().popBackStack()
                    },
                    onRetryClicked = {
                        dynamicViewModel.loadData()
                    },
                    onLogoutButtonClicked = when (settingsType) {
                        // For any other type the logout callback is null.
                        ZalbeNorType.USER_ENVIRONMENT -> {
                            { launchLogOut() }
                        }
                        else -> null
                    },
                )
            }
        }
    }

    private fun subscribeOnContentUpdate() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dynamicViewModel.uiState.collect(this@ZalbeNorFragment::renderState)
            }
        }
    }

    private fun trackMenuClick(linkName: String) {
        val eventParams = hashMapOf(
            "type" to menuKey,
            "text" to linkName,
        )

        Analytics2.trackEvent("menu_click", eventParams)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view's lifecycle rather than the fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        composeView = view
        // Runs on each view creation, so returning from the back stack selects the type and
        // reloads the data again.
        dynamicViewModel.setSelectedType(settingsType)
        dynamicViewModel.loadData()
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This outer coroutine only starts subscribeOnContentUpdate, which launches its own
        // collector in the view's scope.
        lifecycleScope.launch {
            subscribeOnContentUpdate()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed view.
        composeView = null
    }
}
