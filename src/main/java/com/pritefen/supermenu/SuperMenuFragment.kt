/*
 * Hosts the super menu as a Compose screen inside a fragment, sharing one fragment-scoped view
 * model with that screen. onCreateView builds a ComposeView that renders SuperMenuScreen with a
 * navigator made from the nav controller and the host activity. onViewCreated then asks the view
 * model to load data, and the screen's refresh callback goes through the same load call. Each
 * onStart reports a screen view to analytics.
 */
package com.pritefen.supermenu

import app.analytics.Analytics2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import supermenu2.SuperMenuBaseFragment
import supermenu2.SuperMenuNavigator
import supermenu2.SuperMenuScreen
import supermenu2.SuperMenuViewModel
import com.pritefen.compose.MaterialThemeCompose

class SuperMenuFragment: SuperMenuBaseFragment() {

    /**
     * Scoped to this fragment, so the initial load, the refresh callback and the screen all work
     * on the same instance.
     */
    private val viewModel: SuperMenuViewModel by viewModels()

    private fun refresh(){
        viewModel.loadSuperMenuData()
    }

    private fun trackScreenInfo() {
        val screenInfo = hashMapOf(
            "page_category" to "Supermenu",
            "page_screen_name" to "menu Supermenu",
            "page_navpath" to "|Supermenu|",
            "page_type" to "menu"
        )

        Analytics2.trackScreen(screenInfo, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built once per view creation and handed to the screen; the activity may be null here if
        // the fragment is detached.
        val navigator = SuperMenuNavigator(findNavController(), activity)
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, not when the fragment is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialThemeCompose {
                    SuperMenuScreen(
                        viewModel = viewModel,
                        onRefresh = { refresh() },
                        navigator = navigator
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the started state, so the screen view is tracked again each
        // time, unlike the data load.
        trackScreenInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per view creation, so the data is loaded again whenever the view is rebuilt,
        // for example after coming back from the back stack.
        refresh()
    }
}
