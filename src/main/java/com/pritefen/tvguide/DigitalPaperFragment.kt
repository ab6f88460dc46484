/*
 * Shows a newspaper web page in a WebView and links it to native code in both directions. On every
 * page start, PageLoadingWebViewClient switches the loading views and rewrites the page's
 * localStorage with consent values read from PrivacySdkWrapper. The page can call
 * JsBridge.postMessage with JSON. JsBridge parses it into DigitalPaperMessage and passes any url
 * to handleUrl, which opens it in a custom tab. Back presses pop the navigation stack instead of
 * moving through the WebView's history.
 */
package com.pritefen.tvguide

import app.analytics.Analytics2
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewClientCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pritefen.webview.WebviewFragment
import androidx.browser.customtabs.CustomTabsIntent
import com.pritefen.extension2.applyDarkMode
import app.privacy.PrivacySdkWrapper
import app.privacy.Purpose

class DigitalPaperFragment : WebviewFragment() {

    override val fallbackUrl: String = ""

    /**
     * Opens the url received from the bridge in a custom tab.
     */
    private fun handleUrl(url: String) {
        // Adds FLAG_ACTIVITY_NEW_TASK to the tab's intent, then launches the parsed url with the
        // fragment's context.
        CustomTabsIntent.Builder()
            .build().apply { intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            .launchUrl(requireContext(), Uri.parse(url))
    }

    override fun forceDarkMode(webView: WebView) {
        webView.applyDarkMode()
    }

    /**
     * Pops this fragment off the navigation stack and returns true to report the press as handled,
     * whatever page the WebView is showing.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun prepareUrlAndLoad() {
        // A WEBVIEW_URL argument wins; fallbackUrl is used when that argument or the whole
        // arguments bundle is missing.
        val url = arguments?.getString("WEBVIEW_URL") ?: fallbackUrl
        binding.webview.loadUrl(url)
    }

    override fun setWebViewClient(
        webView: WebView,
        navController: androidx.navigation.NavController,
        context: androidx.appcompat.app.AppCompatActivity,
        onPageLoading: (Boolean) -> Unit,
    ) {
        // The lambda receives true from onPageStarted and false from onPageFinished.
        webView.webViewClient = PageLoadingWebViewClient { pageLoading ->
            // Only change the visibility of the views if the view is attached.
            if (view != null) {
                // The WebView gets the inverse flag of the progress bar, so while a page loads
                // they take opposite visibilities.
                webView.visibility = pageLoadingToVisibility(!pageLoading)
                binding.progressBar.visibility = pageLoadingToVisibility(pageLoading)
            }
        }
        // Exposes the bridge to page scripts as the global JsBridge; its postMessage is how the
        // page asks for a url to be opened.
        webView.addJavascriptInterface(JsBridge(::handleUrl), "JsBridge")
    }

    override fun trackScreenInfo() {
        val trackingInfo = hashMapOf(
            "page_type" to "overview",
            "page_screen_name" to "section Krant",
            "page_navpath" to "|InAppKrant|",
            "page_world_identifier" to "super_menu",
            "page_category" to "",
        )
        Analytics2.trackScreen(trackingInfo, requireContext())
    }

    override fun getCorrectWebViewLink(deepLinkUrl: String?, defaultLink: String): String = deepLinkUrl ?: defaultLink

    class PageLoadingWebViewClient(private val onPageLoading: (Boolean) -> Unit) : WebViewClientCompat() {

        override fun onPageFinished(view: WebView?, url: String?) {
            onPageLoading(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // We set the flag to LOADING.
            onPageLoading(true)

            // JS starts here
            val targetingAllowed = PrivacySdkWrapper.hasCustomPermission("visiolink-consent-targeting")
            val analyticsAllowed = PrivacySdkWrapper.isPurposeAllowed(Purpose.ANALYTICS)

            //Object.assign sets some 'consent values' in the localStorage based on settings set by user
            val assignString = "Object.assign(window.localStorage, ${
                Gson().toJson(
                    hashMapOf(
                        "consent_performance" to analyticsAllowed.toString(),
                        "consent_targeting" to targetingAllowed.toString(),
                        "consentManager_shown" to "true",
                    ),
                )
            });"

            // The clear script is queued before the assign script, so the wipe runs first and the
            // consent keys are written after it rather than erased by it.
            val clearString = "window.localStorage.clear();"
            view?.evaluateJavascript(clearString) { }
            view?.evaluateJavascript(assignString) { }
        }
    }

    class JsBridge(private val handleUrl: (String) -> Unit) {
        @JavascriptInterface
        fun postMessage(message: String) {
            try {
                // A message with no url, or a null url, does nothing. Malformed JSON, or input
                // that Gson maps to null, throws. That exception is recorded in Crashlytics
                // instead of escaping the bridge call.
                Gson()
                    .fromJson(message, DigitalPaperMessage::class.java)
                    .url?.let { url -> handleUrl.invoke(url.normalizePrintUrl()) }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            }
        }

        /**
         * Annotated so that page scripts can also call toString on the bridge object.
         */
        @JavascriptInterface
        override fun toString(): String {
            return "JsBridge"
        }

        @Suppress("MemberVisibilityCanBePrivate")
        private fun String.normalizePrintUrl(): String = if (startsWith("/api/print")) {
            "" + this
        } else {
            this
        }

        companion object
    }
}
