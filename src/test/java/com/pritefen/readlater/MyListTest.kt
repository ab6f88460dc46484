/*
 * Robolectric tests of "My list" as MainActivity's super menu opens it. Saved articles and
 * bookmarked podcast episodes are listed, and an article is saved from the article screen. Each
 * test serves a config with FEATURE_LISTEN_LATER enabled, either written directly or from the
 * copied fixtures. startMain marks onboarding done, launches MainActivity and waits until
 * FeatureFlags reports the flag on. Saved content is seeded through the app's Room DAO or the
 * podcast bookmark provider before the screen opens. The local waitFor polls the window's unmerged
 * Compose texts for a given string. The imported waitFor, which takes only a lambda, is used for
 * other conditions.
 */
package com.pritefen.readlater

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.db.AppDatabase
import com.pritefen.article.ArticleDetailNativeFragment
import com.pritefen.tap
import com.pritefen.toolbar.ArticleDetailToolbar
import com.pritefen.waitFor
import entity.ReadLaterEntity
import features.FeatureFlags
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class MyListTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun aSavedArticleIsListedOnMyList() {
        // Only the listen-later flag is served. My list's tabs depend on it, and startMain waits
        // for it.
        data.newFolder("config.service.example", "config", "app", "prod").resolve("android.json").writeText("""{"FEATURE_LISTEN_LATER": "enabled"}""")
        data.newFolder("mobileapi.news.example", "mobile", "articles").resolve("a1.json")
            .writeText("""{"article": {"id": "a1", "title": "Floods in Gent"}}""")
        data.start()
        // The saved entry holds only the article id; its title must come from the served a1.json.
        runBlocking { AppDatabase.getInstance(RuntimeEnvironment.getApplication()).readLaterDao().insert(ReadLaterEntity("a1")) }

        val activity = openMyList()
        // Checks the super menu's "My list" entry navigated to the read-later destination.
        assertEquals(R.id.read_later_screen, activity.navController.currentDestination?.id)
        waitFor(activity, "Floods in Gent")
    }

    @Test
    fun aBookmarkedEpisodeIsListedOnThePodcastsTab() {
        data.newFolder("config.service.example", "config", "app", "prod").resolve("android.json").writeText("""{"FEATURE_LISTEN_LATER": "enabled"}""")
        data.root.resolve("api.video-platform.example/v3/podcast/podcast_episodes").apply { mkdirs() }
            .resolve("4711.json")
            .writeText("""{"podcastEpisode":{"id":"4711","title":"Het weer","durationMs":60000,"season":2,"episode":3}}""")
        data.start()
        // Bookmarks are loaded before the id is added, so the provider starts from its stored
        // list.
        runBlocking { MCDPGPodcastBookmarkProvider.instance.run { loadBookmarks(); addId("4711") } }

        val activity = openMyList()
        // Switches My list to its podcasts tab, where the bookmarked episode should appear with
        // its served title.
        tap(activity.window.decorView, "PODCASTS")
        waitFor(activity, "Het weer")
    }

    @Test
    fun anArticleSavedOnTheArticleScreenIsStoredAndListedOnMyList() {
        // Uses the full fixture tree, which serves the home page with the bridge article and the
        // listen-later config.
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.start()
        val activity = startMain()
        tap(activity.window.decorView, "Town council opens the new river bridge")
        // Collects fragments at every nesting depth, since the article fragment may sit inside
        // another fragment's child manager.
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        // Waits until the article fragment is resumed, so its toolbar menu is set up before the
        // action is invoked.
        waitFor { fragments(activity.supportFragmentManager).any { it is ArticleDetailNativeFragment && it.isResumed } }

        // The article screen's header: its save action.
        activity.requireViewById<ArticleDetailToolbar>(R.id.article_detail_toolbar).menu.performIdentifierAction(R.id.menu_read_later, 0)

        // The stored row is the proof the save ran; the list check afterwards shows it is also
        // read back.
        val dao = AppDatabase.getInstance(activity).readLaterDao()
        waitFor { runBlocking { dao.findByArticleId("a1") } != null }
        // Back leaves the article screen, so the super menu is opened from the main screen.
        activity.onBackPressedDispatcher.onBackPressed()
        // Reuses the running activity, so the same process state holds the saved article.
        openMyList(activity)
        assertEquals(R.id.read_later_screen, activity.navController.currentDestination?.id)
        waitFor(activity, "Town council opens the new river bridge")
    }

    /**
     * Starts a fresh main screen and opens My list on it.
     */
    private fun openMyList(): MainActivity = openMyList(startMain())

    /** My list as the super menu opens it. */
    private fun openMyList(activity: MainActivity): MainActivity {
        // The menu item is clicked as a view; "My list" is then found as text in the opened menu.
        activity.requireViewById<View>(R.id.menu_super_menu).performClick()
        tap(activity.window.decorView, "My list")
        return activity
    }

    /** The main screen, once the listen-later flag of its config fetch is on (My list's tabs). */
    private fun startMain(): MainActivity {
        // The same activity setup as in the other tab tests: WorkManager is initialised once per
        // process, and onboarding is marked done before launch.
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        OnBoardingPreferences(app).setOnboardingComplete(true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .also { waitFor { FeatureFlags.isEnabled("FEATURE_LISTEN_LATER", "disabled") } }
    }

    /**
     * Up to 100 rounds of 50 ms looper time plus 50 ms sleep. error then throws
     * IllegalStateException, listing the text sought and everything on screen.
     */
    private fun waitFor(activity: MainActivity, text: String) {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (text in texts(activity.window.decorView)) return
            Thread.sleep(50)
        }
        error("not on screen: $text; shown: ${texts(activity.window.decorView)}")
    }

    /**
     * Texts of all shown views. Compose roots are laid out first and read through their unmerged
     * semantics, so each text part is a separate entry.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> view.measureAndLayoutForTest().let { texts(view.semanticsOwner.unmergedRootSemanticsNode) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A node's own texts come before those of its children, depth-first.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
