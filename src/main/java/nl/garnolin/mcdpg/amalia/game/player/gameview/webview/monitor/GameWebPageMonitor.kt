/*
 * Tracks a game WebView from its creation to the loading of its page, keeps debug state in a
 * repository and reports problems through an onError callback. monitorOnGameWebViewCreated stores
 * the config, records the new WebView and starts a timer. monitorOnGameWebPageLoaded is meant to
 * follow it: it cancels that timer, runs every verifier at the same time, and passes their results
 * to error reporting and then to the debug converter. The pending timer in timeoutJob is the only
 * mutable state, and both phases share it. The Pgsdk methods just forward event strings to the
 * repository.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

import android.webkit.WebView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.GameWebViewDebugDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.WebViewVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.LocalStorageVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Responsible for monitoring the game web page.
 *
 * Monitoring is split into two phases:
 *
 * 1. **On game web view created**
 *    - Responsible for initializing and creating the debug data for the WebView.
 * 2. **On game web page loaded**
 *    - Responsible for checking if the game web page is ok.
 *    - When errors occur, the callback function will be invoked with a [GameWebPageMonitorException].
 */
internal class GameWebPageMonitor(
    private val webViewVerifiers: Set<WebViewVerifier>,
    private val debugRepository: AmaliaGameWebViewDebugRepository,
    private val debugDataConverter: GameWebViewDebugDataConverter,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {

    companion object {
        /**
         * Five seconds: if page-load monitoring does not cancel the timer within 5000 ms of
         * startTimeoutJob, a timeout error is reported.
         */
        private const val TIMEOUT_IN_MILLIS = 5 * 1000L
    }

    /**
     * Holds the pending timeout. It is cancelled but never set back to null, which does no harm
     * because cancelling a finished or cancelled job has no effect.
     */
    private var timeoutJob: Job? = null

    private fun List<AmaliaResult<WebViewVerifierResult>>.reportErrors(
        webView: WebView,
        onError: (GameWebPageMonitorException) -> Unit
    ) {
        // A Failure means the verifier itself produced no result, so it is only logged and never
        // reaches onError. A Success can still hold a verification failure, and that does reach
        // onError.
        forEach { result ->
            when (result) {
                is AmaliaResult.Failure -> {
                    log(result.e.message.orEmpty(), cause = result.e)
                }

                is AmaliaResult.Success -> {
                    reportException(result.value, onError, webView)
                }
            }
        }
    }

    private fun reportException(
        result: WebViewVerifierResult,
        onError: (GameWebPageMonitorException) -> Unit,
        webView: WebView
    ) {
        when (result) {
            is LocalStorageVerifiedResult.Failure -> {
                // onError is called once per exception: three failing local storage checks give
                // three calls, and an empty list gives none.
                result.exceptions.forEach { exception ->
                    onError(GameWebPageMonitorException.from(webView, exception))
                }
            }

            is ScreenshotVerifiedResult.Failure -> {
                onError(GameWebPageMonitorException.from(webView, result.exception))
            }

            is LocalStorageVerifiedResult.Success -> { /* no-op */
            }

            is ScreenshotVerifiedResult.Success -> { /* no-op */
            }
        }
    }

    private fun startTimeoutJob(
        coroutineScope: CoroutineScope,
        onError: (GameWebPageMonitorException) -> Unit,
        webView: WebView
    ) {
        // The previous timer is cancelled before the field is replaced, so an earlier timer cannot
        // still fire and at most one is live.
        timeoutJob?.cancel()
        timeoutJob = coroutineScope.launch(mainDispatcher) {
            // Only the wait runs on ioDispatcher. Control returns to mainDispatcher before
            // onError, so the timeout callback runs there. Cancelling the job during the delay
            // stops it before onError.
            withContext(ioDispatcher) {
                delay(TIMEOUT_IN_MILLIS)
            }
            onError(GameWebPageMonitorException.from(webView, GameWebPageTimeoutException(TIMEOUT_IN_MILLIS)))
        }
    }

    suspend fun monitorOnGameWebPageLoaded(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView,
        onError: (GameWebPageMonitorException) -> Unit
    ) {
        // For example, if the WebView was created at 0 s and loads at 3 s, no timeout is reported.
        // If it loads at 6 s, the timeout was already reported at 5 s, and verification still
        // runs. Time spent verifying never counts toward the timeout.
        timeoutJob?.cancel()
        // coroutineScope suspends until every async verifier has finished, and awaitAll keeps the
        // results in the set's iteration order.
        val results = coroutineScope {
            webViewVerifiers.map { verifier ->
                async {
                    verifier.verify(monitorSettings, webView)
                }
            }.awaitAll()
        }
        // Errors are reported before the debug state is updated, so all onError calls for this
        // load come first.
        results.reportErrors(webView, onError)
        val readyWebView = debugDataConverter.from(webView, results)
        debugRepository.updateWebViewState(readyWebView)
    }

    fun monitorOnGameWebViewCreated(
        config: AmaliaGameConfig,
        webView: WebView,
        coroutineScope: CoroutineScope,
        onError: (GameWebPageMonitorException) -> Unit
    ) {
        debugRepository.initConfig(config)
        val createdWebView = debugDataConverter.from(webView)
        debugRepository.updateWebViewState(createdWebView)
        // The timer runs in the caller's scope, so cancelling that scope also stops the timeout.
        startTimeoutJob(coroutineScope, onError, webView)
    }

    fun monitorPgsdkEventReceived(event: String) {
        debugRepository.addPgsdkEventReceived(event)
    }

    fun monitorPgsdkEventSent(event: String) {
        debugRepository.addPgsdkEventSent(event)
    }
}
