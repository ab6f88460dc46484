/*
 * Page JavaScript calls postMessage once shown; the posted value is ignored and the callback runs.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.webkit.JavascriptInterface

class PgShownJsHandler(
    private val onPrivacyGateShown: () -> Unit
) {
    @JavascriptInterface
    fun postMessage(value: String) = onPrivacyGateShown()
}
