/*
 * Builds a JavaScript-enabled WebView that loads the privacy gate page for one consent id and
 * integrator, and connects three page-callable handler objects to the caller's lambdas.
 * privacyGateUrl derives the page address from the configured base URL, and createWebView
 * registers every handler before it loads that address.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import app.config.serverUrl

/**
 * Builds the web view that shows the privacy gate page, with the JS handlers through which the
 * page reports that it is shown, that it is done, and its analytics events.
 */
internal object WebViewFactory {

    /**
     * Base address of the page; privacyGateUrl appends its query parameters to whatever serverUrl
     * returns for it.
     */
    private val PRIVACY_GATE_URL = serverUrl("https://consent-api.example/privacy-gate")

    @SuppressLint("SetJavaScriptEnabled")
    @Suppress("LongParameterList")
    fun createWebView(
        context: Context,
        consentId: String,
        integratorId: String,
        isResurfaced: Boolean,
        language: String?,
        onWebViewFinished: () -> Unit,
        onPrivacyGateShown: () -> Unit,
        onAnalyticsEvent: (String, Map<String, String>) -> Unit,
    ): WebView = WebView(context).apply {
        // JavaScript must be on, or the page cannot call the handlers registered below.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // A plain WebViewClient keeps the page's navigation inside this view instead of handing
        // links to another app.
        webViewClient = WebViewClient()
        // Each name becomes a global object in the page's JavaScript, so the page must call
        // exactly these names.
        addJavascriptInterface(PgCloseJsHandler(onWebViewFinished), "pgCloseJsHandler")
        addJavascriptInterface(PgShownJsHandler(onPrivacyGateShown), "pgShownJsHandler")
        addJavascriptInterface(PgAnalyticsHandler(onAnalyticsEvent), "pgAnalyticsHandler")
        // Loaded last, because an object added with addJavascriptInterface only appears in pages
        // loaded after the call.
        loadUrl(privacyGateUrl(consentId, integratorId, isResurfaced, language))
    }

    /**
     * Example: consentId "abc", integratorId "app1", not resurfaced, no language gives
     * base?authId=abc&integratorId=app1&resurface=false&platform=android; a language "nl" adds
     * language=nl before platform, and Uri.Builder percent-encodes each value.
     */
    fun privacyGateUrl(consentId: String, integratorId: String, isResurfaced: Boolean, language: String?): String =
        Uri.parse(PRIVACY_GATE_URL).buildUpon()
            .appendQueryParameter("authId", consentId)
            .appendQueryParameter("integratorId", integratorId)
            .appendQueryParameter("resurface", isResurfaced.toString())
            .apply { language?.let { appendQueryParameter("language", it) } }
            .appendQueryParameter("platform", "android")
            .build()
            .toString()
}
