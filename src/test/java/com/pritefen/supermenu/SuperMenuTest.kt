/*
 * Checks the menu tab. The cards served in supermenu.json must reach SuperMenuViewModel's ui state
 * in order, and the top tabs must show only customer service and settings while the read-later
 * flag is off. The first test reaches the view model through the nav host's primary navigation
 * fragment and polls its loading flag. The second test composes TopControlTabs alone in a plain
 * ComponentActivity. The file's own texts helpers read Compose semantics text from shown views
 * only.
 */
package com.pritefen.supermenu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import be.pellatix.android.news.mobile7sur7.R
import androidx.lifecycle.ViewModelProvider
import com.dallania.module.network.model.FunItem
import com.dallania.module.network.model.RegionItem
import com.pritefen.MainActivity
import com.pritefen.WithBoundServices
import features.FeatureFlags
import supermenu2.TopControlTabs
import supermenu2.SuperMenuViewModel
import com.pritefen.MainApplication
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import androidx.work.WorkManager
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class SuperMenuTest : WithBoundServices() {
    @get:Rule val data = StandInServer()


    @Test
    fun theMenuTabShowsTheServedCards() {
        // A JSON array of two cards, a region card and then a fun card.
        data.newFolder("mobileapi.news.example", "mobile").resolve("supermenu.json").writeText(
            """[{"type": "region", "title": "Your region", "subtitle": "News from around you"},
                {"type": "fun", "title": "Games", "subtitle": "Puzzles and quizzes"}]"""
        )
        data.start()
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.requireViewById<View>(R.id.menu_super_menu).performClick()
        ShadowLooper.idleMainLooper()
        // The nav host sits in the activity's fragment manager; the shown destination is its child
        // manager's primary navigation fragment, cast to SuperMenuFragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        val menu = host.childFragmentManager.primaryNavigationFragment as SuperMenuFragment
        // ViewModelProvider on the fragment returns the fragment's existing SuperMenuViewModel,
        // the same one the screen uses.
        val state = ViewModelProvider(menu)[SuperMenuViewModel::class.java].uiState
        // Up to 100 rounds: each one advances the main looper by 50 ms, stops once loading is
        // done, and otherwise sleeps 50 ms for background work.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (!state.value.isLoading) break
            Thread.sleep(50)
        }

        val cards = state.value.superMenuData.orEmpty()
        // Region cards are matched by label and fun cards by title; any other card type maps to
        // null and fails the comparison.
        assertEquals(listOf("Your region", "Games"), cards.map { (it as? RegionItem)?.label ?: (it as? FunItem)?.title })
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Customer service", "Settings")))
    }

    @Test
    fun theReadLaterTabFollowsItsFeatureSwitch() {
        val app = RuntimeEnvironment.getApplication()
        // The finally block clears the flags preference file and reloads FeatureFlags, so the
        // disabled flag does not reach other tests.
        FeatureFlags.keep(mapOf("FEATURE_READ_LATER" to "disabled"), app)
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            // TopControlTabs is composed alone with four no-op callbacks.
            activity.setContent { TopControlTabs({}, {}, {}, {}) }
            ShadowLooper.idleMainLooper()
            // The exact list means no other tab text, such as a read-later tab, is shown.
            assertEquals(listOf("Customer service", "Settings"), texts(activity.window.decorView))
        } finally {
            app.getSharedPreferences(FeatureFlags.PREFERENCES, Context.MODE_PRIVATE).edit().clear().commit()
            FeatureFlags.load(app)
        }
    }

    /**
     * Hidden views contribute nothing. Compose roots are read through their unmerged semantics
     * tree, so each text node counts separately.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth first: a node's own Text values come first, then those of its children.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

}
