/*
 * Shows a web page in a webview and connects it to the app. prepareUrlAndLoad reads the address
 * from the fragment arguments, registers a JavaScript bridge and loads the page.
 * PageLoadingWebViewClient swaps the webview and the progress bar while pages load, and it keeps
 * only matching links inside the webview. The page replies through JsMessageReceiver.postMessage,
 * which either logs out and clears all regions, or closes this screen.
 */
package com.pritefen.mijnomgeving

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewClientCompat
import app.analytics.Analytics2
import app.authentication.LogoutUseCase
import app.links.ExternalLinkOpener
import app.region.RegionViewModel
import app.theme.DarkModeManager
import com.google.gson.Gson
import com.pritefen.extension2.applyDarkMode
import webviewbase.BaseWebviewFragment
import kotlinx.coroutines.launch

class MijnOmgevingFragment : BaseWebviewFragment() {

    lateinit var logoutUseCase: LogoutUseCase

    private val viewModel: RegionViewModel by activityViewModels()

    override val fallbackUrl: String = ""

    private val receiverName = "MijnOmgevingMessageReceiver"

    override fun forceDarkMode(webView: WebView) = webView.applyDarkMode()

    override fun prepareUrlAndLoad() {
        lifecycleScope.launch {
            val initialUrl = arguments?.getString("WEBVIEW_URL") ?: fallbackUrl
            val url = getDarkModeCompatibleUrl(initialUrl, DarkModeManager.isDarkModeActive())
            val activity = requireActivity()
            // The bridge is added before loadUrl because a webview only exposes an added interface
            // to pages loaded after the call. Pages reach it as the global object named by
            // receiverName.
            binding.webview.addJavascriptInterface(JsMessageReceiver(activity, logoutUseCase, viewModel::clearAllRegions, ::close), receiverName)
            binding.webview.loadUrl(url)
        }
    }

    override fun setWebViewClient(
        webView: WebView,
        navController: NavController,
        context: AppCompatActivity,
        onPageLoading: (isLoading: Boolean) -> Unit
    ) {
        val activity = requireActivity() as AppCompatActivity
        webView.webViewClient = PageLoadingWebViewClient(
            activity,
            onPageLoading = { isLoading ->
                view?.let {
                    // The two views get opposite flags, so they switch together between the
                    // loading state and the loaded state.
                    webView.visibility = pageLoadingToVisibility(!isLoading)
                    binding.progressBar.visibility = pageLoadingToVisibility(isLoading)
                }
            }
        )
    }

    override fun trackScreenInfo() = Analytics2.trackPageView(
        hashMapOf(
            "page_type" to "menu",
            "page_screen_name" to "MijnGegevens",
            "page_navpath" to "|MijnGegevens|",
            "page_world_identifier" to "super_menu",
            "page_category" to "",
        ),
        requireContext()
    )

    /**
     * Bridge calls arrive on a webview thread, not the main thread, so navigation is posted to the
     * UI thread. With no activity attached, nothing happens.
     */
    private fun close() = activity?.runOnUiThread {
        findNavController().popBackStack()
    }

    class PageLoadingWebViewClient(
        private val context: AppCompatActivity,
        private val onPageLoading: (isPageLoading: Boolean) -> Unit
    ) : WebViewClientCompat() {

        override fun onPageFinished(view: WebView?, url: String?) {
            // Leave room below the page content
            view?.loadUrl("javascript:document.body.style.marginBottom=\"60px\"; void 0")
            onPageLoading(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            onPageLoading(true)
        }

        /**
         * Returning false lets the webview load the address itself. Returning true means the link
         * was handled here and the webview stays on its page.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // This is a plain substring test over the whole address, so a match in the host, path
            // or query is enough. For example, a link ending in "?from=webview" stays inside.
            if (request.url?.toString()?.contains("webview") == true) {
                return false
            }
            if (request.url?.toString()?.contains("mijnomgeving") == true) {
                return false
            }
            // Any other link is opened outside this webview
            if (request.url != null && request.url!!.path != null) {
                ExternalLinkOpener.openUrl(request.url.toString(), null, context)
            } else {
                // A link without a path, such as a mail or phone link, goes to the app that
                // handles it.
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                } catch (e: ActivityNotFoundException) {
                    // A missing handler is only logged. The method still returns true, so the
                    // webview never tries to load such a link.
                    e.printStackTrace()
                }
            }
            return true
        }
    }

    class JsMessageReceiver(
        val activity: FragmentActivity,
        private val logoutUseCase: LogoutUseCase,
        private val onCleanUp: () -> Unit,
        private val onClose: () -> Unit,
    ) {

        @JavascriptInterface
        fun postMessage(data: String) {
            // A message object without the key leaves action null. Like any unknown action, it
            // matches no branch and is ignored.
            val action = Gson().fromJson(data, MijnOmgevingMessage::class.java).action
            when (action) {
                "account-removed" -> {
                    (activity as? AppCompatActivity)?.lifecycleScope?.launch {
                        logoutUseCase.executeLogout(activity, onCleanUp)
                    }
                }
                "close-window" -> onClose()
            }
        }
    }
}
