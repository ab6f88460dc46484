/*
 * Keeps the latest lifecycle event of an owner as Compose state, so callers recompose when it
 * changes. An observer is attached while in composition and detached on disposal or when the owner
 * changes.
 */
package nl.garnolin.mcdpg.amalia.common.compose.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
internal fun rememberLifecycleEvent(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current): Lifecycle.Event {
    // ON_ANY stands for no event seen yet. It is not re-keyed, so after an owner change it keeps
    // the old owner's last event until the new owner reports one.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            state.value = event
        }
        // A newly added observer receives the events leading up to the current state. For a
        // resumed owner that is ON_CREATE, ON_START and ON_RESUME, leaving ON_RESUME stored.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    return state.value
}
