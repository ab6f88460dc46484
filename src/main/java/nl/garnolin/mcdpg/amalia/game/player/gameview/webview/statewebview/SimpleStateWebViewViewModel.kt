package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview

import android.webkit.WebView

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class SimpleStateWebViewViewModel : ViewModel() {

    private var loadedUrl: String? = null

    private val webViewState = mutableStateOf<WebView?>(null)

    var webView: WebView?
        get() = webViewState.value
        set(value) {
            webViewState.value = value
        }

    fun loadUrl(url: String) {
        // Repeated calls with the same URL do nothing, so callers may invoke this on every update.
        // A call before the WebView exists loads nothing, so the URL counts as loaded only once a
        // WebView took it.
        val view = webView ?: return
        if (loadedUrl != url) {
            view.loadUrl(url)
            loadedUrl = url
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // The WebView ends with the ViewModel. The reference is dropped so it cannot be reused.
        webView?.destroy()
        webView = null
    }
}
