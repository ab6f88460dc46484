/*
 * Runs the page monitor with only the screenshot verifier on a bare WebView, whose content does
 * not change. It expects exactly one error, and that error's cause reports no change within 3000
 * ms.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.GameWebViewDebugDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.ScreenshotVerifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameWebPageMonitorTest {

    @Test
    fun aGamePageThatDoesNotChangeIsReportedAsStuck() = runBlocking {
        // Every dispatcher is Unconfined, so the monitor's work runs on the test's thread inside
        // runBlocking and can be read straight after the call.
        val monitor = GameWebPageMonitor(
            setOf(ScreenshotVerifier(null, Dispatchers.Unconfined, Dispatchers.Unconfined)),
            AmaliaGameWebViewDebugRepository(),
            GameWebViewDebugDataConverter(),
            Dispatchers.Unconfined,
            Dispatchers.Unconfined,
        )
        val errors = mutableListOf<GameWebPageMonitorException>()

        // canVerifyScreenshots = true turns the screenshot check on, and the lambda collects each
        // reported error.
        monitor.monitorOnGameWebPageLoaded(AmaliaGameConfig.MonitorSettings(canVerifyScreenshots = true), WebView(RuntimeEnvironment.getApplication())) { errors += it }

        assertEquals(listOf("The game page did not change in 3000 ms"), errors.map { it.cause.message })
    }
}
