/*
 * Hands every navigation request to the callback instead of loading it in the WebView.
 */
package com.pritefen.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat

class WebViewClient(
    private val onNavigateToUrl: (url: String) -> Unit
) : WebViewClientCompat() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        onNavigateToUrl(url)
        // Returning true stops the WebView from loading the URL itself.
        return true
    }

}
