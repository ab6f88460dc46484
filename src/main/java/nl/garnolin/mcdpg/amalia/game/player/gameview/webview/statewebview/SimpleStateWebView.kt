/*
 * Hosts a WebView in Compose, keeping the instance in a view model keyed by sessionId so that a
 * later factory call reuses it instead of building another. The URL goes to the view model on
 * launch and on every update, and the view model skips a URL it has already loaded.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview

import android.view.ViewGroup
import android.webkit.WebView

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider

import org.koin.androidx.compose.koinViewModel

@Composable
public fun SimpleStateWebView(
    sessionId: String,
    url: String,
    onCreate: (WebView) -> Unit,
    onUpdate: (WebView) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SimpleStateWebViewViewModel = koinViewModel(key = sessionId, scope = AmaliaKoinScopeProvider.get())
) {
    // Reruns only when url changes; before any WebView exists this load does nothing, so the
    // update callback performs the first real load.
    LaunchedEffect(url) {
        viewModel.loadUrl(url)
    }
    BoxWithConstraints(modifier) {
        AndroidView(factory = { context ->
            viewModel.webView ?: WebView(context).also {
                viewModel.webView = it
                it.layoutParams = ViewGroup.LayoutParams(
                    getLayoutParam(constraints.hasFixedWidth),
                    getLayoutParam(constraints.hasFixedHeight)
                )
                onCreate(it)
            }
        }, update = {
            viewModel.webView = it
            viewModel.loadUrl(url)
            onUpdate(it)
        })
    }
}

// Fill the parent along a fixed-size axis, otherwise size to the content
private fun getLayoutParam(isFixedSize: Boolean): Int = when (isFixedSize) {
    true -> ViewGroup.LayoutParams.MATCH_PARENT
    false -> ViewGroup.LayoutParams.WRAP_CONTENT
}
