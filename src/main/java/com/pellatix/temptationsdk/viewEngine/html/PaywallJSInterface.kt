package com.pellatix.temptationsdk.viewEngine.html

import android.webkit.JavascriptInterface

/**
 * Defines the communication between the Javascript paywall and its surrounding PaywallWebView.
 */
internal class PaywallJSInterface(
    private val messageHandler: (String, String?) -> Unit
) {

    @JavascriptInterface
    fun postMessage(
        handler: String,
        message: String?
    ) {
        // The string "undefined" is passed on as null, the same as a missing message.
        if (message == "undefined") messageHandler(handler, null) else messageHandler(handler, message)
    }
}
