/*
 * Turns a web view and the verifiers' results into the WebViewState kept in the debug data. The
 * one-argument from gives Created with the page's current URL. The two-argument from gives Ready,
 * with a screenshot status taken from the first successful screenshot result.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugData.WebViewState
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewScreenshotVerifiedDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class GameWebViewDebugDataConverter {

    fun from(webView: WebView): WebViewState = WebViewState.Created(url = webView.url)

    /**
     * The screenshot status comes from the screenshot verifier's result; without one it is an
     * unknown failure.
     */
    fun from(webView: WebView, results: List<AmaliaResult<WebViewVerifierResult>>): WebViewState {
        // Failed results and local-storage results are dropped. If several screenshot results
        // remain, only the first counts.
        val screenshot = results
            .filterIsInstance<AmaliaResult.Success<WebViewVerifierResult>>()
            .map { it.value }
            .filterIsInstance<ScreenshotVerifiedResult>()
            .firstOrNull()
        // A check that ran but found the page unchanged still gives Ready, with its exception as
        // the one error beside the measured numbers.
        val status = when (screenshot) {
            is ScreenshotVerifiedResult.Success -> ScreenshotVerifyStatus.Ready(emptyList(), screenshot.result.toDebugData())
            is ScreenshotVerifiedResult.Failure -> ScreenshotVerifyStatus.Ready(listOf(screenshot.exception), screenshot.result.toDebugData())
            // Reached when the screenshot check failed to run, was absent, or results was empty.
            null -> ScreenshotVerifyStatus.UnknownFailure
        }
        return WebViewState.Ready(url = webView.url, screenshotVerifyStatus = status)
    }

    /**
     * Copies the four measured values one to one into the public debug type.
     */
    private fun ScreenshotVerifiedResult.Result.toDebugData() = AmaliaWebViewScreenshotVerifiedDebugData(
        compareIntervalMillis = compareIntervalMillis,
        diffThreshold = diffThreshold,
        diff = diff,
        secondScreenshot = secondScreenshot,
    )
}
