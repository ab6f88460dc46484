/*
 * Embeds an Android WebView in Compose that loads the given url over the app's background colour.
 */
package app.inject.settings

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import be.pellatix.android.news.mobile7sur7.R

@Composable
fun ContactInfoView(url: String) {
    val context = LocalContext.current

    // The factory runs only when the view is created, so a later url value does not reload the
    // page.
    AndroidView(factory = {
            WebView(context).apply {
                webViewClient = WebViewClient()
                setBackgroundColor(context.getColor(R.color.primaryBackgroundColor))
                loadUrl(url)
            }
        })
}
