/*
 * Starts MainActivity against the copied sample data with onboarding marked done. It checks the
 * news tab's teasers and bottom bar, tab navigation and back handling, the analytics event for a
 * section pill tap, and that a login and the French-Belgian locale survive the start. Compose
 * content is read by walking the unmerged semantics tree under the ComposeView's root view.
 */
package com.pritefen

import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.analytics.Analytics2
import app.analytics.EventSink
import app.authentication.AuthenticationService
import be.pellatix.android.news.mobile7sur7.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer
import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MainActivityTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Before
    fun setUp() {
        // Copy, start, then the onboarding flag, all before any test builds its activity.
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.start()
        OnBoardingPreferences(RuntimeEnvironment.getApplication()).setOnboardingComplete(true)
    }


    @Test
    fun theStartShowsTheNewsTabWithTheServedTeasersAndTheBottomTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the main looper's pending work, such as the teaser load, before the views are read.
        ShadowLooper.idleMainLooper()

        val tabs = activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(R.id.menu_news, tabs.selectedItemId)
        // The bottom bar holds six menu items.
        assertEquals(6, tabs.menu.size())
        assertTrue(texts(activity.requireViewById<ComposeView>(R.id.compose_article_list)).contains("Town council opens the new river bridge"))
    }

    @Test
    fun aTabTapOpensItsDestinationAndBackOffItReturnsToTheNewsTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation)

        // Setting selectedItemId makes the bar select the item as a tap would, and the looper run
        // lets the navigation happen.
        tabs.selectedItemId = R.id.menu_fun
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.fun_tab, activity.navController.currentDestination?.id)

        // Back from the fun tab must land on the news tab and move the bar's selection back with
        // it.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.news_tab, activity.navController.currentDestination?.id)
        assertEquals(R.id.menu_news, tabs.selectedItemId)
    }


    @Test
    fun theNewsTabShowsTheServedSectionPillsAndReportsAPillTap() {
        val pillTaps = mutableListOf<Any?>()
        // Added before the activity starts so events from its start are seen; only pill_bar_click
        // events are kept, by their pill_bar value.
        Analytics2.addSink(object : EventSink {
            override fun logEvent(key: String, map: HashMap<String, Any>) { if (key == "pill_bar_click") pillTaps += map["pill_bar"] }
            override fun setUserProperty(key: String, value: String) = Unit
            override fun clearUserProperty(key: String) = Unit
            override fun setAnalyticsCollectionEnabled(analyticsCollection: Boolean) = Unit
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val root = (activity.requireViewById<ComposeView>(R.id.compose_article_list).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode

        // The node carrying the "Sports" text may not be clickable itself, so the walk up its
        // parents finds the nearest node with an OnClick action, and that action is invoked.
        val pill = nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Sports" } == true }
        generateSequence(pill) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(listOf<Any?>("Sports"), pillTaps)
    }

    @Test
    fun aLoggedInReaderStaysLoggedInAndTheLocaleIsFrenchBelgianAfterTheStart() = runBlocking {
        // Logged in through a separate activity before MainActivity starts. The finally block logs
        // out even when an assertion fails.
        val auth = AuthenticationService(RuntimeEnvironment.getApplication())
        auth.login(Robolectric.buildActivity(Activity::class.java).setup().get(), false)
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            ShadowLooper.idleMainLooper()
            assertTrue(auth.isLoggedIn())
            // Locale compares language and country, so this asserts the default is exactly fr_BE
            // after the start.
            assertEquals(Locale("fr", "BE"), Locale.getDefault())
        } finally {
            auth.logout()
        }
    }

    /**
     * Flattens the tree depth-first with each node ahead of its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * The ComposeView's first child is its root view, which exposes the semantics owner.
     */
    private fun texts(view: ComposeView): List<String> =
        texts((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)

    /**
     * Collects a node's own texts first, then its children's in order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
