/*
 * Supplies the WebView and Chrome clients for the game page. At each page start it injects the
 * message-bridge shim from GameJavascriptProvider. At page finish it hands the WebView to the
 * caller's callback. Page and console events go to the log only when SDK debug mode is on.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.graphics.Bitmap
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class GameWebViewClientProvider(
    sdkSettings: AmaliaSdkSettings,
    private val jsProvider: GameJavascriptProvider
) {
    /**
     * Captured once at construction, so later changes to the settings object are not seen here.
     */
    private val isDebugMode = sdkSettings.debug

    fun getWebViewClient(
        onPageLoadFinished: (WebView) -> Unit
    ): WebViewClient {
        // Each call builds a new client bound to its own onPageLoadFinished callback.
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (isDebugMode) {
                    log(message = "ON PAGE FINISHED", tag = "[AmaliaGameWebView!]")
                }
                // A null view skips the callback entirely.
                view?.let(onPageLoadFinished)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (isDebugMode) {
                    log(message = "ON PAGE STARTED", tag = "[AmaliaGameWebView!]")
                }
                // Run on every page start, since each navigation gives the page a fresh window
                // without the shim; the result callback is null because nothing is returned.
                view?.evaluateJavascript(
                    jsProvider.subscribePostMessage, null
                )
            }
        }
    }

    val webChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            if (isDebugMode) {
                log(message = consoleMessage?.message().orEmpty(), tag = "[AmaliaGameWebView]")
            }
            // The default result is kept, so logging is added without changing the platform's
            // console handling.
            return super.onConsoleMessage(consoleMessage)
        }
    }
}
