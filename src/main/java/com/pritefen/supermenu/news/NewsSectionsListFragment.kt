/*
 * Shows a list of news sections passed in through fragment arguments, under a toolbar wired to
 * navigation. onViewCreated reads the list stored under SECTION_LIST_KEY, sets the toolbar title,
 * connects the toolbar to the nav controller and fills the ComposeView with SectionListScreen.
 * Tapping a section passes its title and URI to SectionNavigation.openLink, which hands them to
 * the activity as a deep link and then records a selection event keyed by the title. onStart
 * reports a screen view.
 */
package com.pritefen.supermenu.news

import app.analytics.Analytics2
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.CompositeBlockSubItems
import com.pritefen.toolbar.Toolbar
import app.base.DeepLinkHandler
import app.supermenu.news.BooleanFunctionWrapper
import app.supermenu.news.SectionListScreen
import com.pritefen.compose.MaterialThemeCompose

class NewsSectionsListFragment : Fragment(R.layout.fragment_super_menu_sections_list) {

    /**
     * The key is the section title handed back by openLink's callback; "highlighted" is always
     * false.
     */
    private fun trackSectionSelected(sectionKey: String) {
        val eventInfo = hashMapOf<String, Any>(
            "type" to "super_menu",
            "text" to sectionKey,
            "highlighted" to false

        )
        Analytics2.trackSelection(eventInfo)
    }

    /**
     * Trending is always false here. If the activity is not a DeepLinkHandler, the cast gives null
     * and no link opens, but the selection is still tracked because openLink calls the callback
     * anyway.
     */
    private fun openSection(title: String, uri: String) =
        SectionNavigation.openLink(
            title,
            uri,
            false,
            activity as? DeepLinkHandler,
        ) { analyticsKey, _, _ -> trackSectionSelected(analyticsKey) }

    private fun setupSectionList(composeView: ComposeView, sectionList: ArrayList<CompositeBlockSubItems>?) {
        composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialThemeCompose {
                    // Keyed on the fragment, so recompositions reuse one lambda and
                    // SectionListScreen gets a stable callback; the Boolean argument is ignored.
                    val handleSectionOpened = remember(this@NewsSectionsListFragment) {
                        { title: String, uri: String, _: Boolean -> openSection(title, uri) }
                    }
                    SectionListScreen(sectionList, handleSectionOpened)
                }
            }
        }
    }

    private fun trackScreenInfo() {
        val screenInfo = hashMapOf(
            "page_type" to "other",
            "page_category" to "supermenu",
            "page_screen_name" to "SectionsList",
            "page_navpath" to "|SectionsList|"
        )
        Analytics2.trackScreen(screenInfo, requireContext())
    }

    override fun onStart() {
        super.onStart()
        trackScreenInfo()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments or the key, this is null and a null list is passed on to the screen.
        val sectionList = arguments?.getParcelableArrayList<CompositeBlockSubItems>(SECTION_LIST_KEY)
        // The toolbar is optional; if it is missing, the title and navigation setup below are
        // skipped through the null-safe calls.
        val toolbar = view.findViewById<Toolbar?>(R.id.toolbar)
        toolbar?.apply {
            setTitle(getString(R.string.super_menu_all_rubrics))
        }
        // Uses the graph's start destination as top level and no drawer; the fallback returns
        // false, so a failed navigate up is reported as not handled.
        val appBarConfiguration = AppBarConfiguration.Builder(findNavController().graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(BooleanFunctionWrapper { false })
            .build()
        toolbar?.setupWithNavController(findNavController(), appBarConfiguration)
        // Only when the layout contains this view is the section list composed; otherwise nothing
        // is shown.
        view.findViewById<ComposeView?>(R.id.all_sections_list)?.apply {
            setupSectionList(this, sectionList)
        }
    }

    companion object {
        /**
         * Callers must store the section list under this key in the fragment arguments.
         */
        const val SECTION_LIST_KEY = "SECTION_LIST_KEY"
    }
}
