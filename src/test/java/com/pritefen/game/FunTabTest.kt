package com.pritefen.game

import android.content.Intent
import android.view.Choreographer
import android.view.View
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.core.content.IntentCompat
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import be.pellatix.android.news.mobile7sur7.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.allNodes
import com.pritefen.nodes
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerVerifierActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import onboarding.OnBoardingPreferences
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import stubs.server.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor

/** The fun tab: the games destination on the stand-in games BFF (src/test/resources/server-data/games-bff.example). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class FunTabTest : WithBoundServices() {
    @get:Rule val data = StandInServer()
    private lateinit var main: ActivityController<MainActivity>

    // The games' loading skeletons animate without end: the screen goes, and its last frame is
    // drawn, so that no frame of it is left pending for the next test (Compose's main-thread
    // dispatcher outlives a test, and one left waiting for a frame serves none again).
    @Before
    fun setUp() = freshComposeDispatcher()

    @After
    fun closeTheScreen() {
        main.pause().stop().destroy()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    @Test
    fun theFunTabShowsTheServedGamesHome() {
        val activity = openFunTab()
        val home = listOf("The crossword turns one", "Daily puzzles", "Sudoku", "Word search", "Classics")
        runCatching { waitFor { texts(activity.window.decorView).containsAll(home) } }
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).containsAll(home))
    }

    @Test
    fun aBundleAndAGameOpenTheirPagesReselectingTheTabPopsToHomeAndAPublicationPlays() {
        val activity = openFunTab()
        val screen = activity.window.decorView

        // The bundle's "see all" (its text comes from the SDK's strings) carries a test tag.
        waitFor { "Classics" in texts(screen) }
        nodes(screen).flatMap { allNodes(it) }.first { it.config.getOrNull(SemanticsProperties.TestTag) == "ShortBundleHeaderMoreItemsButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { "Chess" in texts(screen) }
        activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_fun
        waitFor { "Daily puzzles" in texts(screen) && "Chess" !in texts(screen) }

        tap(screen, "Sudoku")
        waitFor { "A new grid every day, in three levels." in texts(screen) }

        // A publication's tap plays it: the destination's player host launches the player's verifier.
        waitFor { "Sudoku of yesterday" in texts(screen) }
        tap(screen, "Sudoku of yesterday")
        var started: Intent? = null
        waitFor { texts(screen); started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(GamesDestinationPlayerVerifierActivity::class.java.name, started!!.component!!.className)
        assertEquals("p-sudoku-0", IntentCompat.getParcelableExtra(started!!, "ARG_CONFIG", AmaliaGamesDestinationPlayerConfig::class.java)!!.publicationId)
    }

    private fun openFunTab(): MainActivity {
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.start()
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        OnBoardingPreferences(app).setOnboardingComplete(true)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        activity.requireViewById<View>(R.id.menu_fun).performClick()
        return activity
    }
}

/**
 * Compose's main-thread dispatcher (AndroidUiDispatcher.Main) outlives a test, with the Choreographer
 * of the test that made it and a frame or dispatch that it may have scheduled when that test ended,
 * which Robolectric's reset of the looper dropped: so left, it serves the next test's screens no
 * frames. A test of the games' screens (whose loading skeletons animate without end) gives it this
 * test's Choreographer and nothing scheduled, and drops the frames that earlier tests' screens wait for.
 */
internal fun freshComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance())
    ReflectionHelpers.setField(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
    ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
    ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
    ReflectionHelpers.getField<MutableList<*>>(dispatcher, "toRunOnFrame").clear()
}
