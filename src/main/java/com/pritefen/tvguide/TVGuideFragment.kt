/*
 * Shows the TV guide in a WebView, opened by deep link or by a default link. getCorrectWebViewLink
 * rewrites deep links to the https webview form of the guide path, located by the tvGuideKey
 * string resource. trackScreenInfo sends fixed screen data to Analytics2.
 */
package com.pritefen.tvguide

import app.analytics.Analytics2
import android.webkit.WebView
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.webview.WebviewFragment
import com.pritefen.extension2.applyDarkMode

class TVGuideFragment : WebviewFragment() {

    /**
     * Key to be used to compose tvGuide URLs.
     */
    private val tvGuideKey by lazy { getString(R.string.key_tvguide) }

    override val fallbackUrl: String = ""

    override fun forceDarkMode(webView: WebView) {
        webView.applyDarkMode()
    }

    /**
     * For key K, a link with the path /K/x comes back with the https scheme and the path
     * /webview/K/x. A link that already contains /webview only gets the scheme change.
     */
    override fun getCorrectWebViewLink(deepLinkUrl: String?, defaultLink: String): String {
        deepLinkUrl?.let { link ->
            var url = link

            if (!url.startsWith("https://")) {
                // replace changes every "http" in the string, including any that appear later in
                // the path or query.
                url = url.replace("http", "https")
            }

            if (!url.contains("/webview")) {
                // The last /K in the link is used. If the key is absent, the index is -1 and the
                // path stays as it is.
                val domainLengthIndex = url.lastIndexOf("/$tvGuideKey")
                if (domainLengthIndex >= 0) {
                    url = StringBuilder(url).insert(domainLengthIndex, "/webview").toString()
                }
            }

            return url
        } ?: run {
            return defaultLink
        }
    }

    override fun trackScreenInfo() {
        val trackingInfo = hashMapOf(
            "page_type" to "tv-guide",
            "page_screen_name" to "TV-Gids",
            "page_navpath" to "|TVGuide|",
            "page_world_identifier" to "super_menu",
            "page_category" to "",
        )

        Analytics2.trackScreen(trackingInfo, requireContext())
    }
}
