package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * One check of a loaded game page; a Failure result means the check itself could not run.
 */
internal interface WebViewVerifier {
    suspend fun verify(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView
    ): AmaliaResult<WebViewVerifierResult>
}
