/*
 * Embeds an HTML snippet or a URL in Compose through a WebView supplied by WebViewModel, so the
 * same content reuses one WebView across recompositions. The view model returns the WebView for
 * the current content, and AndroidView wraps it in a FrameLayout. detachFromParent frees the
 * WebView from any earlier container before it is added to a new one.
 */
package app.article.components

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun Snippet(
    html: String?,
    url: String?,
    onHyperLinkClicked: (url: String) -> Unit
) {
    // Composition fails immediately when no owner is in scope, because the WebView cache must live
    // in a ViewModel that outlives this composition.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel: WebViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)

    val context = LocalContext.current
    val webView = viewModel.loadWebView(html, url, context, onHyperLinkClicked)

    AndroidView(
        factory = {
            FrameLayout(context).apply {
                webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                // A cached web view may still be attached to a previous container
                webView.detachFromParent()
                addView(webView)
            }
        },
        update = { container ->
            // Swaps in the web view for the current html or url when it changes.
            if (webView.parent !== container) {
                webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Detaching is required first, because adding a View that still has a parent to
                // another ViewGroup throws.
                webView.detachFromParent()
                container.removeAllViews()
                container.addView(webView)
            }
        }
    )
}

/**
 * This calls removeAllViews on the parent, so any sibling views are removed along with this one. A
 * view whose parent is not a ViewGroup is left untouched.
 */
fun View.detachFromParent() {
    (parent as? ViewGroup)?.let {
        it.removeAllViews()
        it.removeView(this)
    }
}
