package nl.garnolin.mcdpg.amalia.destination.games.player

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.nodes
import com.pritefen.pauseChoreographer
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import java.io.File
import java.math.BigDecimal
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerVerifierActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Playing a game as the games destination starts it (the player's result contract, the verifier, the
 * login gate, the player), against the stand-in games BFF and game pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, shadows = [GamePlayerTest.ShadowGamePageWebView::class])
class GamePlayerTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Before
    fun setUp() {
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.start()
        // The spinners animate without end: frames run only as the test moves the clock.
        pauseChoreographer()
    }

    @After
    fun closeScreensAndResetChoreographer() {
        screens.reversed().forEach { screen ->
            val state = (screen.get() as ComponentActivity).lifecycle.currentState
            if (state == Lifecycle.State.RESUMED) screen.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop()
            if (state != Lifecycle.State.DESTROYED) screen.destroy()
        }
        ShadowChoreographer.setPaused(false)
    }

    private val screens = mutableListOf<ActivityController<out Activity>>()

    @Test
    fun aServedPublicationLoadsItsGamePageAfterItsPrerollFindsNoAdAndCountsAsPlayed() {
        val tracked = CopyOnWriteArrayList<String>()
        MCDPGTrackingDispatcher.getInstance().addObserver(object : MCDPGTrackingObserver {
            override fun onTrackingEvent(event: MCDPGTrackingEvent) { tracked += event.name }
        })
        val page = play("p-sudoku-0")

        val url = System.getProperty("app.server") + "/games.games-bff.example/sudoku/p-sudoku-0"
        assertEquals(url, shadowOf(page).lastLoadedUrl)
        assertTrue(URL(url).readText().contains("ReactNativeWebView.postMessage"))
        // A loaded game counts as played.
        val recentlyPlayed = AmaliaKoinContext.instance.requireKoin("test").get<GamePublicationRecentlyPlayedDao>()
        waitFor { runBlocking { recentlyPlayed.getAllFlow().first() }.any { it.publicationId == "p-sudoku-0" } }
        // The player's events go on the media SDK's tracking bus, which the app's observers read.
        assertTrue(tracked.toString(), "game_play" in tracked)
    }

    @Test
    fun theGamesResultIsStoredAndTheCompletedScreenShows() {
        val page = play("p-sudoku-0")
        val koin = AmaliaKoinContext.instance.requireKoin("test")
        val bridge = shadowOf(page).getJavascriptInterface("PgsdkEventBridge") as JsPgsdkEventsListener

        bridge.onPgsdkEvent("""{"action":"gameStarted"}""")
        bridge.onPgsdkEvent("""{"action":"gameResult","value":"120","unit":"Points"}""")
        idle(20)
        bridge.onPgsdkEvent("""{"action":"completed"}""")

        val title = koin.get<StringProvider>().getString(StringKey.Media.Game.LegacyCompletedSuccessTitle)
        waitFor { title in texts(player!!.window.decorView) }
        val result = runBlocking { koin.get<AmaliaGamesPublicationResultRepository>().getByPublicationIds(listOf("p-sudoku-0")).first() }
        assertEquals(GameStatusData.Value.Points(BigDecimal(120)), result.single().statusData.value)
        waitFor {
            runBlocking { koin.get<GamePlayerStateDao>().getByIds(listOf("p-sudoku-0")).first() }
                .singleOrNull()?.state == GamePlayerStateEntity.State.Completed
        }
    }

    @Test
    fun aGameThatStaysOnItsFirstScreenAsksForAReportOfItsScreenWhichReachesTheGamesBff() {
        play("p-sudoku-1")
        val strings = AmaliaKoinContext.instance.requireKoin("test").get<StringProvider>()

        // Robolectric's WebView draws nothing: the page's screen does not change. The sheet has a window of its own.
        val report = strings.getString(StringKey.Destination.Game.GameStuckDialog.Report)
        var sheet: View? = null
        waitFor {
            nodes(player!!.window.decorView)
            sheet = windows().lastOrNull { report in texts(it) }
            sheet != null
        }
        tap(sheet!!, report)

        // The sheet hides (laid out as it moves) and the report goes; the reader is thanked.
        waitFor {
            windows().forEach { nodes(it) }
            sheet!!.windowToken == null
        }
        assertEquals(strings.getString(StringKey.Destination.Game.GameStuckDialog.ReportConfirmation), ShadowToast.getTextOfLatestToast())
        // The report reaches the games BFF with the screenshot of the page; so does the page's error,
        // which goes to Crashlytics first.
        val logs = File(data.root, "games-bff.example/v1/games-destination/logs")
        waitFor { File(logs, "image").isFile && File("$logs.json").isFile }
        assertTrue(File(logs, "image").readText().let { "screen_stuck" in it && "filename=image.jpeg" in it && "p-sudoku-1" in it })
        assertTrue(File("$logs.json").readText().contains("GameWebViewError"))
    }

    private var player: Activity? = null

    /** Plays [publicationId] from the games destination's player host, up to its page's load (which a device's WebView tells). */
    private fun play(publicationId: String): WebView {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }
        // As the games destination's player host (GamePlayerHost) launches it, through the player's result contract.
        val contract = AmaliaKoinContext.instance.requireKoin("test").get<AmaliaGamesDestinationPlayerResultContract>()
        host.get().activityResultRegistry.register("player", contract) {}.launch(AmaliaGamesDestinationPlayerConfig(publicationId, emptyMap()))
        val verifier = follow(host.get(), GamesDestinationPlayerVerifierActivity::class.java)
        val gate = follow(verifier, AmaliaAuthGateActivity::class.java)
        player = follow(gate, GamesDestinationPlayerActivity::class.java)
        var page: WebView? = null
        waitFor {
            // Robolectric draws no frame: the player's page is laid out (and its WebView made) when measured.
            nodes(player!!.window.decorView)
            page = webViews(player!!.window.decorView).firstOrNull()
            page?.let { shadowOf(it).lastLoadedUrl } != null
        }
        shadowOf(page!!).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        return page!!
    }

    private fun follow(from: Activity, next: Class<out Activity>): Activity {
        var intent: Intent? = null
        waitFor {
            nodes(from.window.decorView)
            intent = shadowOf(from).nextStartedActivity
            intent != null
        }
        assertEquals(next.name, intent?.component?.className)
        // As on a device, the screen that started it goes to the background.
        screens.last().let { if ((it.get() as ComponentActivity).lifecycle.currentState == Lifecycle.State.RESUMED) it.pause().stop() }
        return Robolectric.buildActivity(next, intent).setup().also { screens += it }.get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
        global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
    }.toList()

    private fun idle(times: Int) = repeat(times) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Robolectric's WebView runs no script: the game page's answers to the player's checks of its
     * storage (it works, and holds nothing yet) come as a device's page gives them, on the main thread.
     */
    @Implements(WebView::class)
    class ShadowGamePageWebView : ShadowWebView() {
        @Implementation
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            super.evaluateJavascript(script, callback)
            if (callback != null) Handler(Looper.getMainLooper()).post { callback.onReceiveValue(if ("totalSize" in script) "0" else "true") }
        }
    }
}
