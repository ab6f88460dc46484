/*
 * Robolectric tests of the collection screen, opened for collection c1 through the home section's
 * sectionController, against a StandInServer serving a copy of /server-data. openCollection copies
 * the data and runs the test's edit before the server starts. It then builds MainActivity and asks
 * the HomeSectionFragment to open the collection, idling the main looper around that call. The
 * first test checks the destination, the collection's texts and the viewer dialog for the inline
 * article c1-1. The second test removes the share data from both articles and checks the text sent
 * by the toolbar's share action, both on the collection and in the viewer.
 */
package com.pritefen.article.collections

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.allNodes
import com.pritefen.nodes
import com.pritefen.section.HomeSectionFragment
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import onboarding.OnBoardingPreferences
import or.ArticleTapEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
// A tall screen: Robolectric draws no frame, and the collection's list composes only the rows in view.
@Config(application = MainApplication::class, qualifiers = "w360dp-h2400dp-xhdpi")
class CollectionsTest : WithBoundServices() {
    /**
     * Files the tests place under root are served by host and path.
     */
    @get:Rule val data = StandInServer()

    @Test
    fun aCollectionOpensWithItsArticlesAndItsViewerOpensOne() {
        val activity = openCollection()

        // Opening the collection must navigate to the collections destination.
        assertEquals(R.id.collections_screen, activity.navController.currentDestination?.id)
        val collection = fragments(activity.supportFragmentManager).filterIsInstance<CollectionsFragment>().single()
        waitFor { texts(collection.requireView()).containsAll(listOf("Ann Reporter", "The old stone bridge", "It has stood for three hundred years.")) }

        // Its inline article's button opens the whole article in the viewer.
        tap(collection.requireView(), "Lees het volledige artikel")
        // The viewer dialog is tagged with the inline article's id c1-1; the cast fails the test
        // if no fragment has that tag.
        val viewer = activity.supportFragmentManager.findFragmentByTag("c1-1") as CollectionsArticleViewerDialog
        waitFor { "The stone bridge carried carts, then cars, and now only walkers." in texts(viewer.requireView()) }
    }

    @Test
    fun theToolbarsShareOfAnArticleWithoutShareDataSendsNoNullText() {
        val activity = openCollection {
            // Each article's JSON is parsed, the "share" object is removed from its "article", and
            // the file is written back before the server starts.
            for (id in listOf("c1", "c1-1")) File(data.root, "mobileapi.news.example/mobile/articles/$id.json")
                .run { writeText(JSONObject(readText()).apply { getJSONObject("article").remove("share") }.toString()) }
        }
        val collection = fragments(activity.supportFragmentManager).filterIsInstance<CollectionsFragment>().single()
        waitFor { "The old stone bridge" in texts(collection.requireView()) }

        // The toolbar's share button is the screen's last clickable node.
        fun sharedText(root: View): String? {
            // Calls the click action of the last clickable node in pre-order across all semantics
            // trees under root.
            nodes(root).flatMap { allNodes(it) }.last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            // The started intent is a chooser; the shared text is read from the intent nested in
            // its EXTRA_INTENT.
            return shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
        }
        // Without share data the text holds only its two line breaks; no "null" may appear in it.
        assertEquals("\n\n", sharedText(collection.requireView()))
        tap(collection.requireView(), "Lees het volledige artikel")
        val viewer = activity.supportFragmentManager.findFragmentByTag("c1-1") as CollectionsArticleViewerDialog
        waitFor { "The stone bridge carried carts, then cars, and now only walkers." in texts(viewer.requireView()) }
        assertEquals("\n\n", sharedText(viewer.requireView()))
    }

    /** Starts the app on the sample data (as [edit] leaves it) and opens collection c1 from the home section. */
    private fun openCollection(edit: () -> Unit = {}): MainActivity {
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        edit()
        data.start()
        OnBoardingPreferences(RuntimeEnvironment.getApplication()).setOnboardingComplete(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling lets the activity attach its fragments, so the HomeSectionFragment lookup below
        // finds exactly one.
        ShadowLooper.idleMainLooper()

        fragments(activity.supportFragmentManager).filterIsInstance<HomeSectionFragment>().single()
            .sectionController.openCollections(ArticleTapEvent("c1", null, null))
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
