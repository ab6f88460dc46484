/*
 * Shows a web page inside a fragment, loading the address passed in its arguments and reporting
 * the screen to analytics. While a page loads, the custom client hides the web view behind the
 * progress bar, and it reverses this when loading ends. At each page start, the client also clears
 * the page's localStorage and writes the current privacy consent choices into it as string values.
 * The fragment gives the client a callback that touches the binding only while the fragment still
 * has a view.
 */
package com.pritefen.integrationpage

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.webkit.WebViewClientCompat
import app.analytics.Analytics2
import app.privacy.PrivacySdkWrapper
import app.privacy.Purpose
import com.google.gson.Gson
import com.pritefen.extension2.applyDarkMode
import com.pritefen.webview.WebviewFragment
import kotlinx.coroutines.launch

class IntegrationWebview : WebviewFragment() {

    override val fallbackUrl = ""

    override fun prepareUrlAndLoad() {
        lifecycleScope.launch {
            // Load the URL into the webView
            binding.webview.loadUrl(arguments?.getString("WEBVIEW_URL") ?: fallbackUrl)
        }
    }

    override fun trackScreenInfo() {
        // Prepare the screen meta data
        val screenMetaData = hashMapOf(
            "page_type" to "section",
            "page_screen_name" to "integration_page",
            "page_navpath" to "|IntegrationWebview|",
            "page_world_identifier" to "super_menu",
            "page_category" to ""
        )
        Analytics2.trackScreen(screenMetaData, requireContext())
    }

    /**
     * A non-null deep link always wins; when deepLinkUrl is null, defaultLink is returned
     * unchanged.
     */
    override fun getCorrectWebViewLink(deepLinkUrl: String?, defaultLink: String): String {
        return deepLinkUrl ?: defaultLink
    }

    override fun forceDarkMode(webView: WebView) {
        webView.applyDarkMode()
    }

    override fun setWebViewClient(
        webView: WebView,
        navController: NavController,
        context: AppCompatActivity,
        onPageLoading: (isLoading: Boolean) -> Unit
    ) {
        webView.webViewClient = PageLoadingWebViewClient(
            onPageLoading = {
                if (view != null) {
                    if (it) {
                        webView.visibility = pageLoadingToVisibility(false)
                        binding.progressBar.visibility = pageLoadingToVisibility(true)
                    } else {
                        webView.visibility = pageLoadingToVisibility(true)
                        binding.progressBar.visibility = pageLoadingToVisibility(false)
                    }
                }
            }
        )
    }

    class PageLoadingWebViewClient(private val onPageLoading: (Boolean) -> Unit) :
        WebViewClientCompat() {

        override fun onPageFinished(view: WebView?, url: String?) {
            // Ends the loading state, which shows the web view again and hides the progress bar.
            onPageLoading(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            onPageLoading(true)

            val consent = PrivacySdkWrapper.hasCustomPermission(
                "visiolink-consent-targeting"
            )

            val analyticsConsent = PrivacySdkWrapper.isPurposeAllowed(
                Purpose.ANALYTICS
            )
            // Every value is a string, so with analytics allowed and targeting refused the map
            // holds consent_performance "true", consent_targeting "false" and consentManager_shown
            // "true".
            val consentMap = hashMapOf(
                "consent_performance" to analyticsConsent.toString(),
                "consent_targeting" to consent.toString(),
                "consentManager_shown" to "true"
            )
            val gson = Gson()
            val consentsJson = gson.toJson(consentMap)
            // The clear is queued before the write below, so entries left by earlier pages don't
            // remain beside the consent keys.
            view?.evaluateJavascript("""
                window.localStorage.clear();
            """.trimIndent()) { result -> onLocalStorageClearResult(result)}

            // Object.assign stores each key of the JSON object as its own localStorage item.
            view?.evaluateJavascript("""
                Object.assign(window.localStorage, $consentsJson);
            """.trimIndent()){ result -> onLocalStorageAssignResult(result)}
        }

        private fun onLocalStorageClearResult(result: String) {

        }

        private fun onLocalStorageAssignResult(result: String) {

        }
    }

}
