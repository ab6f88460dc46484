/*
 * Shows a given WebView in a box at least the given height in dp, setting cookies for the base URL
 * before the view is added.
 */
package app.webview

import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.pritefen.webview.CookieHelper

@Composable
fun HtmlEmbed(webView: WebView, baseUrl: String, defaultHeight: Int) {
    var isLoaded by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Cookies are set once before the WebView is shown
    if (!isLoaded) {
        CookieHelper(context).setAllCookies(baseUrl)
        // The remembered flag keeps the cookies from being set again on later recompositions.
        isLoaded = true
    }

    Box(
        modifier = Modifier.defaultMinSize(minHeight = defaultHeight.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The factory hands back the WebView passed in rather than creating a new one.
        if (isLoaded) AndroidView(factory = { webView })
    }
}
