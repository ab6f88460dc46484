/*
 * Shows a web page in a fragment with its own toolbar and a progress bar. onViewCreated sets up
 * the WebView and its client, then calls trackScreenInfo, prepareUrlAndLoad and forceDarkMode in
 * that order. Subclasses can override these and the other open members. The URL is the one saved
 * in onPause, else the argument URL rewritten to a webview path, else fallbackUrl, always with a
 * darkmode query added. GenericWebClient swaps the progress bar and the WebView while pages load,
 * and decides which links stay inside the WebView.
 */
package com.pritefen.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewClientCompat
import be.pellatix.android.news.mobile7sur7.R
import be.pellatix.android.news.mobile7sur7.R.id as NavigationIds
import com.pritefen.databinding.WebviewFragmentLayoutBinding
import com.pritefen.dynamicconfig.DynamicConfigUtils
import app.links.ExternalLinkOpener
import nl.garnolin.mcdpg.amalia.client.api.MCDPGAmaliaVideoPlayerPool
import app.theme.DarkModeManager
import viewbinding.viewBinding

open class WebviewFragment : Fragment(R.layout.webview_fragment_layout) {

    companion object {
        const val WEBVIEW_URL = "WEBVIEW_URL"
        const val WEBVIEW_TITLE = "WEBVIEW_TITLE"
        const val WEBVIEW_KEY = "WEBVIEW_KEY"
    }

    /**
     * Held by the fragment instance, so a recreated view resumes at the last page instead of the
     * argument URL.
     */
    var latestActiveUrl: String? = null
    val binding by viewBinding(WebviewFragmentLayoutBinding::bind)
    /**
     * Read from dynamic config when the fragment is created, with the literal URL as default.
     */
    open val fallbackUrl = DynamicConfigUtils.getStringOrDefault(
        keys = arrayOf("nieuws_voetbalcenter_url"),
        default = "https://www.news.example/footballcentre/webview/competition/jupiler-pro-league/"
    )

    /**
     * Inserts "/webview" right after the path segment named by the WEBVIEW_KEY argument. A null
     * deep link returns defaultLink unchanged.
     */
    open fun getCorrectWebViewLink(deepLinkUrl: String?, defaultLink: String): String {
        if (deepLinkUrl == null) {
            return defaultLink
        }

        val stringBuilder = StringBuilder(deepLinkUrl)

        if (!deepLinkUrl.contains("/webview")) {
            val articleIndexToInsertWebview = deepLinkUrl.indexOf(
                "/" + arguments?.getString(WEBVIEW_KEY),
                0,
                false
            ) + (arguments?.getString(WEBVIEW_KEY)?.length ?: 0) + 1
            stringBuilder.insert(
                articleIndexToInsertWebview,
                "/webview"
            )

            return stringBuilder.toString()
        } else {
            return deepLinkUrl
        }
    }

    fun getDarkModeCompatibleUrl(url: String, appInDarkMode: Boolean): String {
        var urlToTest = url.let {
            if (it.endsWith("/"))
                it.substring(0, it.length - 1)
            else
                it
        }

        try {
            // An existing darkmode value is kept, even if it differs from appInDarkMode.
            if (urlToTest.contains("darkmode=")) {
                return urlToTest
            }
            val darkModeValue = if (appInDarkMode) "on" else "off"
            val uri = Uri.parse(urlToTest).buildUpon()
                .appendQueryParameter("darkmode", darkModeValue)
                .build()
            return uri.toString()
        } catch (ex: Exception) {
            // fall back to the url without the dark mode parameter
        }
        return urlToTest
    }

    /**
     * Returns false when there is no history left, so the caller can handle back itself.
     */
    open fun onBackPressed(): Boolean {
        return if (binding.webview.canGoBack()) {
            binding.webview.goBack()
            true
        } else {
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            return onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Captured here so prepareUrlAndLoad can reload this page when the view is created again.
        latestActiveUrl = binding.webview.url
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops any playing video before the web page takes over the screen.
        MCDPGAmaliaVideoPlayerPool.getInstance().stopAllVideos()

        setHasOptionsMenu(true)
        binding.toolbarTitle.text = arguments?.getString(WEBVIEW_TITLE)

        (requireActivity() as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The title is shown in toolbarTitle, so the action bar's own title is cleared.
            supportActionBar?.title = null
        }

        with(binding.webview) {
            webChromeClient = WebChromeClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // The arguments passed here are ignored by the default implementation, which builds
            // its own.
            setWebViewClient(
                webView = this,
                navController = findNavController(),
                context = requireActivity() as AppCompatActivity,
                onPageLoading = { pageIsLoading ->
                    if (this@WebviewFragment.view != null) {
                        // The WebView is hidden while a page loads and the progress bar is shown,
                        // and the other way round once loading ends.
                        this.visibility = pageLoadingToVisibility(!pageIsLoading)
                        binding.progressBar.visibility = pageLoadingToVisibility(pageIsLoading)
                    }
                }
            )
        }


        // Runs after the client is set, so the first page load already updates the progress bar.
        trackScreenInfo()
        prepareUrlAndLoad()
        forceDarkMode(binding.webview)
    }

    /**
     * true gives VISIBLE and false gives GONE; callers negate the flag for the WebView.
     */
    fun pageLoadingToVisibility(pageIsLoading: Boolean): Int {
        return if (pageIsLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Empty hook for subclasses.
     */
    open fun trackScreenInfo() {
    }

    open fun prepareUrlAndLoad() {
        // latestActiveUrl wins over the arguments, so returning to this fragment does not restart
        // at the first page.
        val url = latestActiveUrl
            ?: getCorrectWebViewLink(
                arguments?.getString(WEBVIEW_URL),
                fallbackUrl
            )
        val darkModeCompatibleUrl =
            getDarkModeCompatibleUrl(url, DarkModeManager.isDarkModeActive())
        binding.webview.loadUrl(darkModeCompatibleUrl)
    }

    open fun setWebViewClient(
        webView: WebView,
        navController: NavController,
        context: AppCompatActivity,
        onPageLoading: (pageIsLoading: Boolean) -> Unit
    ) {
        // The visibility callback skips its updates once the fragment's view is gone, because page
        // events can still arrive after that.
        webView.webViewClient = GenericWebClient(
            navController = findNavController(),
            context = requireActivity() as AppCompatActivity,
            onPageLoading = { pageIsLoading ->
                if (view != null) {
                    webView.visibility = pageLoadingToVisibility(!pageIsLoading)
                    binding.progressBar.visibility = pageLoadingToVisibility(pageIsLoading)
                }
            }
        )
    }

    /**
     * Empty hook, called last in onViewCreated, after the first load has started.
     */
    open fun forceDarkMode(webView: WebView) {
    }

    /**
     * Reports load start and finish through onPageLoading, and sends each clicked link into the
     * WebView, to another app, to the article screen or to ExternalLinkOpener.
     */
    class GenericWebClient(
        val navController: NavController,
        val context: AppCompatActivity,
        val onPageLoading: (pageIsLoading: Boolean) -> Unit
    ) : WebViewClientCompat() {

        override fun onPageFinished(view: WebView?, url: String?) {
            // Adds a 60 px bottom margin to the loaded page's body.
            view?.loadUrl("javascript:document.body.style.marginBottom=\"60px\"; void 0")
            onPageLoading(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            onPageLoading(true)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Any URL containing "webview" anywhere, even in its query, loads inside the WebView.
            if (request.url?.toString()?.contains("webview") == true) {
                // keep on webview: don't open link in external browser
                return false
            }

            // A link without a path, such as a mail or phone link, goes to the app that handles it.
            if (request.url?.path == null) {
                try {
                    // An ActivityNotFoundException is only logged, and the link is still treated
                    // as handled.
                    context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return true
            }

            request.url?.path?.let {
                // The first capture group holds the letters and digits after the pattern's prefix,
                // for example "/x~a123" gives "123".
                val nitfNumber = "~v?a([a-zA-Z0-9]+)".toRegex().find(it)?.groupValues
                // If we find nitf number we open detail screen
                if (nitfNumber != null && nitfNumber.size > 1) {
                    // Index 1 of the group values is the captured id that the detail screen
                    // receives.
                    openArticleDetailScreen(nitfNumber)
                } else {
                    ExternalLinkOpener.openUrl(
                        request.url.toString(),
                        worldKey = null,
                        context = context.applicationContext
                    )
                }
            }
            return true
        }

        private fun openArticleDetailScreen(nitfNumber: List<String>) {
            // The captured id is passed both as the only article in the list and as the selected
            // one.
            val bundle = bundleOf(
                "articleIds" to arrayOf(nitfNumber[1]),
                "selectedArticleId" to nitfNumber[1]
            )

            navController.navigate(
                NavigationIds.action_section_screen_to_article_screen,
                bundle
            )
        }
    }
}
