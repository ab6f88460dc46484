/*
 * Keeps a lazy list's scroll position when its composable leaves and later re-enters composition.
 * A process-wide map, keyed by the caller's key, stores the position on disposal. On the next
 * creation that entry is reused only when params match.
 */
package core.ui.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable

// Last scroll positions per list key, stored when a list leaves the composition
private val savedStates: MutableMap<Int, KeyParams> = mutableMapOf()

@Composable
fun rememberSavableLazyListState(
    key: Int,
    params: String = "",
    index: Int = 0,
    scrollOffset: Int = 0,
): LazyListState {
    val state = rememberSaveable(saver = LazyListState.Saver) {
        val savedState = savedStates[key]
            ?.takeIf { it.params == params }
        val finalIndex = savedState?.index ?: index
        val finalScrollOffset = savedState?.scrollOffset ?: scrollOffset
        LazyListState(finalIndex, finalScrollOffset)
    }

    // The Unit key makes the effect run once per entry, so the map is written only when the list
    // is disposed.
    DisposableEffect(Unit) {
        onDispose {
            savedStates[key] = KeyParams(
                params,
                state.firstVisibleItemIndex,
                state.firstVisibleItemScrollOffset,
            )
        }
    }

    return state
}
