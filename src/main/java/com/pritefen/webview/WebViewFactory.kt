/*
 * Builds a WebView with JavaScript and storage turned on. Navigation goes to the caller's
 * callback, file choosers to FreemiumWebChromeClient, and tracking calls to a JavaScript object.
 */
package com.pritefen.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

class WebViewFactory {
    companion object {
        @SuppressLint("SetJavaScriptEnabled")
        fun getWebView(context: Context, onNavigateToUrl: (url: String) -> Unit): WebView {
            return WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.databaseEnabled = true
                webViewClient = WebViewClient(onNavigateToUrl)
                webChromeClient = FreemiumWebChromeClient(context)
                // Pages reach TrackingEventJsListener as the global object named Android.
                addJavascriptInterface(TrackingEventJsListener(), "Android")
            }
        }
    }
}
