package com.pritefen.game

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.nodes
import com.pritefen.openLink
import com.pritefen.pauseChoreographer
import com.pritefen.startEachStarted
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameIdResolverActivity
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class GameOverlayLinkTest : WithBoundServices() {
    @get:Rule val data = StandInServer()
    private val screens = mutableListOf<ActivityController<out Activity>>()

    // The overlay's loading skeleton animates without end: the screens go, and their last frame is
    // drawn, so that no frame of them is left pending for the next test (Compose's main-thread
    // dispatcher outlives a test, and one left waiting for a frame serves none again).
    @Before
    fun setUp() = freshComposeDispatcher()

    @After
    fun closeTheScreens() {
        screens.reversed().forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    @Test
    fun aGameLinkOpensTheOverlayWithTheServedGamesPage() {
        screens += data.openLink("https://www.newsportal.example/fun/games/42?level=3")

        // The screens that the link starts are started in turn, as the system would. The overlay's
        // skeleton shimmers until the game is there: frames come only as the test's clock moves.
        pauseChoreographer()
        val started = startEachStarted { (it.lastOrNull() as? GameOverlayActivity)?.let { screen -> nodes(screen.window.decorView); gamePage(screen.window.decorView) } != null }
        screens += started
        val screen = started.last().get()

        assertEquals(listOf(GameIdResolverActivity::class.java, GameOverlayActivity::class.java), started.map { it.get().javaClass })
        assertNotNull(gamePage(screen.window.decorView.also { nodes(it) }))
    }

    /**
     * The game's page: the WebView that the overlay's game container shows once the game is loaded
     * (the container composes it when measured, which [nodes] has done, as Robolectric draws no frame).
     */
    private fun gamePage(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { gamePage(view.getChildAt(it)) }
        else -> null
    }
}
