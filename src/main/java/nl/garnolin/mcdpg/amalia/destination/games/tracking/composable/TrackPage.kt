package nl.garnolin.mcdpg.amalia.destination.games.tracking.composable

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import nl.garnolin.mcdpg.amalia.common.compose.lifecycle.OnLifecycleEvent

/**
 * Tracks a page view: [invoke] runs each time the screen is resumed, so a return to the page
 * counts as a new view.
 */
@Composable
internal fun TrackPage(invoke: () -> Unit) {
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME, invoke)
}
