/*
 * Page JavaScript calls postMessage to close; the posted value is ignored and the callback runs.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.webkit.JavascriptInterface

class PgCloseJsHandler(
    private val onWebViewFinished: () -> Unit
) {
    @JavascriptInterface
    fun postMessage(value: String) = onWebViewFinished()
}
