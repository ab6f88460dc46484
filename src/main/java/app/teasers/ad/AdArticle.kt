/*
 * Draws one ad slot from AdViewModel as a Compose item. It reads the state, takes the view of the
 * slot at index when that slot is AdSlot.Loaded, and hosts that view in a FrameLayout through
 * AndroidView. Loading is started by a LaunchedEffect that calls loadAd with the lifecycle owner,
 * the index, the context and the static config. The loaded view arrives later through the state
 * flow and causes recomposition. A pending click URL is opened as a deep link.
 */
package app.teasers.ad

import adslot.AdSlot
import ads.AdViewModel
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.article.components.detachFromParent
import app.base.DeepLinkHandler

@Composable
fun AdItem(adContext: Context, staticConfig: Map<String, Any?>, index: Int, viewModel: AdViewModel = viewModel()) {
    val uiState = viewModel.state.collectAsState().value
    // A slot in any state other than AdSlot.Loaded gives a null view, so no AndroidView is
    // composed for it.
    val adView = uiState.ads[index].let { ad ->
        if (ad is AdSlot.Loaded) {
            ad.view
        } else null
    }

    // Runs during composition and is cleared right after, so a later recomposition does not open
    // the same link twice. Read from the flow itself so sibling items in this pass see it cleared.
    viewModel.state.value.clickUrl?.let { clickUrl ->
        (adContext as? DeepLinkHandler)?.handleDeepLink(Uri.parse(clickUrl))
        viewModel.clearClickUrl()
    }

    val localContext = LocalContext.current

    if (adView != null) {
        // factory runs only when the AndroidView first enters composition, and there is no update
        // block, so a different view that arrives later for the same slot is not swapped in.
        AndroidView(
            factory = {
                FrameLayout(localContext).apply {
                    adView.also { ad ->
                        ad.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // An Android view can have only one parent, and addView throws if it
                        // already has one, so the ad is detached from any earlier container first.
                        ad.detachFromParent()

                        addView(ad)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
        )
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so later recompositions with a new index or context do not call loadAd again.
    LaunchedEffect(Unit) {
        viewModel.loadAd(lifecycleOwner, index, adContext, staticConfig)
    }
}
