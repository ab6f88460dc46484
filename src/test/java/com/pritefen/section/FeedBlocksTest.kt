/*
 * Checks the other home-feed blocks the same way. newsTabWith copies the server-data sample into
 * the rule's root and lets a caller edit the games touch-point file. It then narrows home.json's
 * mainContent to one block type, starts the server and builds MainActivity once onboarding is
 * marked complete. Tests tap served texts and assert the destination, the started activity, the
 * analytics teaser list, or that pulling down reloads a rewritten home.json. The home property
 * names the same file newsTabWith rewrites, so a test can change it again after the activity is
 * up.
 */
package com.pritefen.section

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.startup.InitializationProvider
import com.dallania.module.network.model.TeaserInfo
import com.google.gson.Gson
import com.pritefen.analytics.GtmProviders.TeaserListProvider
import androidx.work.WorkManager
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.db.AppDatabase
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.recordEvents
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import onboarding.OnBoardingPreferences
import org.json.JSONArray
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
import stubs.server.StandInServer
import entity.ActiveRegion
import java.io.File
import kotlinx.coroutines.runBlocking

/** The news tab's other feed blocks, each served alone at the top of the sample's home feed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class FeedBlocksTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun theRegionPromotionShowsItsCarouselTheChosenRegionsArticlesAndTickerAndOpensTheRegionPicker() {
        val app = RuntimeEnvironment.getApplication()
        // Guarded so that a WorkManager left initialized by an earlier test in this JVM is not set
        // up again.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The region is stored before newsTabWith builds the activity, so the promotion block can
        // show the chosen region's articles.
        runBlocking { AppDatabase.getInstance(app).regionDao().selectRegion(ActiveRegion(key = "riverside", name = "Riverside")) }
        val activity = newsTabWith("worldPromotionBlock")
        val root = activity.window.decorView
        waitFor {
            // The ticker's text only has to appear inside some shown text, while the other two
            // must match a whole text.
            texts(root).let { shown ->
                "Harbour festival draws record crowds" in shown && "Riverside market moves to the quay" in shown &&
                    shown.any { "Ferry runs again after repairs" in it }
            }
        }

        // The promotion's button is found by its shown label and must lead to the region picker.
        tap(root, "Verander van regio")

        assertEquals(R.id.region_picker, activity.navController.currentDestination?.id)
    }

    @Test
    fun theAudioBundlesButtonPlaysItsArticlesPastTheAuthGate() {
        val activity = newsTabWith("audioBundle")

        tap(activity.window.decorView, "Play the bundle")

        // nextStartedActivity reads the intent the activity started; the play button must go to
        // AmaliaAuthGateActivity first.
        assertEquals(AmaliaAuthGateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aGameOfTheGamesBlockOpensOnTheGamesDestination() {
        val activity = newsTabWith("gamesTouchPoint") { games ->
            // The games back end places a bundle at the home feed's games position too.
            games.writeText(games.readText().replace("\"position\":\"article-bottom\"", "\"position\":\"section-home\""))
        }

        // With the touch point moved to section-home, the Sudoku tile shows on the home feed and
        // leads to the games destination.
        tap(activity.window.decorView, "Sudoku")

        assertEquals(R.id.fun_games_destination_screen, activity.navController.currentDestination?.id)
    }

    @Test
    fun theBlocksSeenOnTheNewsTabGoWithItsTeaserListWhenItIsLeft() {
        // Recording starts before the activity exists, so the teaser_list event that follows the
        // tap is captured.
        val events = recordEvents()
        val activity = newsTabWith("duo")

        tap(activity.window.decorView, "Library extends its winter opening hours")

        // The last teaser_list event carries the page log id that keys the stored list; the cast
        // fails if the value is not a String.
        val pageLogId = events.last { it.first == "teaser_list" }.second["pageLogId"] as String
        // The Tag Manager's teaser list variable reads them under the page's log id.
        val teaserList = TeaserListProvider().getValue(mutableMapOf<String, Any?>("pageLogId" to pageLogId))
        // The JSON is parsed with Gson into TeaserInfo entries, and the duo block's article ids a2
        // and a3 are expected in that order.
        assertEquals(listOf("a2", "a3"), Gson().fromJson(teaserList, Array<TeaserInfo>::class.java).map { it.articleID })
    }

    @Test
    fun pullingTheFeedDownLoadsItAgain() {
        val activity = newsTabWith("uno")
        val root = activity.window.decorView
        waitFor { "Town council opens the new river bridge" in texts(root) }
        // Changes the served title after the first load, so the new title can only appear through
        // a fresh fetch.
        home.writeText(home.readText().replace("Town council opens the new river bridge", "The new river bridge draws a crowd"))

        val list = activity.requireViewById<View>(R.id.compose_article_list)
        // x is the list's horizontal middle and stays fixed through the drag.
        val x = list.width / 2f
        val start = SystemClock.uptimeMillis()
        // A drag down from the middle of the feed, below the pill bar.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 400f, 0))
        // Thirty moves, 16 ms apart and each 25 px lower: the pointer goes from y 400 to 400 + 30
        // × 25 = 1150, where the up event ends the gesture.
        for (step in 1..30) list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, MotionEvent.ACTION_MOVE, x, 400f + step * 25, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 31 * 16L, MotionEvent.ACTION_UP, x, 1150f, 0))

        waitFor { "The new river bridge draws a crowd" in texts(root) }
    }

    /**
     * Computed from data.root on each read, so it names the file newsTabWith rewrites.
     */
    private val home get() = File(data.root, "mobileapi.news.example/mobile/sections/home.json")

    /** Starts the news tab on the sample's home feed with only its block of [type]. */
    private fun newsTabWith(type: String, prepareGames: (touchPoints: File) -> Unit = {}): MainActivity {
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        // prepareGames edits the games touch-point file before the server starts; by default it
        // does nothing.
        prepareGames(File(data.root, "games-bff.example/v1/games-destination/dynamic-touch-points.json"))
        val feed = JSONObject(home.readText())
        val blocks = feed.getJSONArray("mainContent")
        // Only blocks of the given type stay, in sample order.
        feed.put("mainContent", JSONArray((0 until blocks.length()).map { blocks.getJSONObject(it) }.filter { it.getString("type") == type }))
        home.writeText(feed.toString())
        data.start()
        OnBoardingPreferences(RuntimeEnvironment.getApplication()).setOnboardingComplete(true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }
}
