/*
 * Runs a callback in a coroutine when the latest event from rememberLifecycleEvent equals the
 * requested one.
 */
package nl.garnolin.mcdpg.amalia.common.compose.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle

@Composable
internal fun OnLifecycleEvent(
    event: Lifecycle.Event,
    onLifecycleEvent: () -> Unit,
) {
    val lifecycleEvent = rememberLifecycleEvent()

    // Keyed on the event, so the effect restarts only when it changes.
    LaunchedEffect(lifecycleEvent) {
        // Passing ON_ANY fires on first composition, since that is the initial value.
        if (lifecycleEvent == event) onLifecycleEvent()
    }
}
