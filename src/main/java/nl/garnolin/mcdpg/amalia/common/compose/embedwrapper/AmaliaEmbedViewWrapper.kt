package nl.garnolin.mcdpg.amalia.common.compose.embedwrapper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

/**
 * Wraps the given view in the provided view pool
 *
 * @param key The key to use for the View inside the pool. If this key has changed
 * the current embed View will be removed and returned to the pool.
 * @param viewPool The ViewPool to use for the embedded View
 * @param createView A method to create the View that will be embedded if no such View can be obtained from the ViewPool
 * @param modifier The Modifier to apply on the wrapper
 * @param onDisposeAction Optional callback when the wrapper is disposed and the embedded View is going to be
 * returned to the View Pool, e.g for cleanup
 */
@Suppress("LongMethod", "UNCHECKED_CAST")
@Composable
public fun <T : View> AmaliaEmbedViewWrapper(
    key: String,
    viewPool: MCDPGEmbedViewPool,
    createView: (context: Context) -> T,
    modifier: Modifier = Modifier,
    onDisposeAction: (T) -> Unit = {},
) {
    val context = LocalContext.current
    // Created once and handed to the AndroidView factory, so the same wrapper View survives
    // recomposition while embeds are swapped inside it.
    val view = remember { AmaliaEmbedViewWrapperView(context = context) }
    val embedView = remember { mutableStateOf<T?>(null) }
    val embedViewKey = remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, so this runs only when the wrapper leaves composition. onDisposeAction sees
    // the embed before it goes back to the pool.
    DisposableEffect(Unit) {
        onDispose {
            embedView.value?.let { onDisposeAction(it) }
            returnEmbedView(view, embedView, viewPool)
        }
    }

    AndroidView(
        factory = { view },
        modifier = modifier,
        update = { targetView ->
            if (key == embedViewKey.value) return@AndroidView
            returnEmbedView(view, embedView, viewPool)
            viewPool.borrowView(key) {
                createView(context).apply {
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                }
            }.also {
                embedView.value = it as? T
                embedViewKey.value = key
                targetView.setEmbed(it)
                it.refresh()
                targetView.refresh()
            }
        },
    )
}

private fun <T : View> returnEmbedView(view: AmaliaEmbedViewWrapperView, embedView: MutableState<T?>, pool: MCDPGEmbedViewPool) {
    view.removeEmbed()
    embedView.value?.let { pool.returnView(it) }
}

private fun View.refresh() {
    // Posted so the forced layout runs after the current pass, once the new embed is attached.
    post {
        forceLayoutChildren()
    }
}
