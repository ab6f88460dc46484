/*
 * Caches WebViews in a ViewModel, keyed by the hash of the html, or by the hash of the url when
 * there is no html. On a cache miss it builds a new WebView, applies dark mode, stores the view
 * and starts loading it. Later calls with the same content then get the already loaded view.
 */
package app.article.components

import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import com.pritefen.extension2.applyDarkMode
import com.pritefen.webview.WebViewFactory
import com.pritefen.webview.loadHtml
import network.AdViewCache

/**
 * ViewModel used to do web view caching and reusing
 */
class WebViewModel : ViewModel() {

    private val webViewCache = AdViewCache()

    fun loadWebView(
        html: String?,
        url: String?,
        context: Context,
        onHyperLinkClicked: (url: String) -> Unit
    ): WebView {
        val baseUrl: String = url ?: "https://www.newssite.example"
        // When both html and url are null, the branch below stores nothing and loads nothing, so
        // the WebView that comes back is blank.
        val hashCode = html?.hashCode() ?: url?.hashCode() ?: 0

        return (webViewCache.getView(hashCode) as? WebView)
            ?: WebViewFactory.getWebView(context, onHyperLinkClicked).apply {
                applyDarkMode()

                if (html != null) {
                    webViewCache.putView(html.hashCode(), this)
                    loadHtml(html = html, baseUrl = baseUrl)
                } else if (url != null) {
                    webViewCache.putView(url.hashCode(), this)
                    loadUrl(url)
                }
            }
    }
}
