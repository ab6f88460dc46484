/*
 * Wraps a failure seen while monitoring the game page together with the WebView's current and
 * original URLs, and gives each instance its own random id. The from function builds the exception
 * and logs it in one step.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import java.util.UUID

internal data class GameWebPageMonitorException(
    val id: String = UUID.randomUUID().toString(),
    val currentUrl: String,
    val originalUrl: String,
    override val cause: Throwable
) : Exception("Error monitoring on game loaded on current url: $currentUrl, original url: $originalUrl", cause) {

    companion object {

        fun from(webView: WebView, e: Throwable): GameWebPageMonitorException {
            val exception = GameWebPageMonitorException(
                currentUrl = webView.url ?: "",
                originalUrl = webView.originalUrl ?: "",
                cause = e
            )
            // Every exception built through from is logged here once, when it is created.
            log(exception.message.orEmpty(), cause = exception)
            return exception
        }
    }
}
