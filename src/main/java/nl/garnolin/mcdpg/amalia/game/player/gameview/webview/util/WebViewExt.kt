package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util

import android.webkit.WebView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runs [script] in the page and returns its result as the JSON text that the WebView gives.
 * Must be called on the main thread.
 */
internal suspend fun WebView.evaluateJavascriptSuspend(script: String): Any? =
    suspendCancellableCoroutine { continuation ->
        evaluateJavascript(script) { result -> continuation.resume(result) }
    }
