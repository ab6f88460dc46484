package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

/**
 * Class to hold and manage transmittable game events.
 */
@Suppress("unused")
public class TransmittableGameEventPublisher {
    private val _events = MutableStateFlow(emptyList<TransmittableGameEvent>())

    /**
     * A state flow maintaining events to be transmitted.
     */
    public val events: StateFlow<List<TransmittableGameEvent>> = _events.asStateFlow()

    /**
     * Publish an event to be forwarded to the underlying game engine.
     *
     * @param event The event to be published.
     */
    public fun publish(event: TransmittableGameEvent) {
        // Builds a new list rather than mutating the old one, so the StateFlow sees a different
        // value and emits it.
        _events.value = _events.value + event
    }

    public fun markConsumed() {
        // Drops every pending event; clearing an already empty list emits nothing, because
        // StateFlow skips equal values.
        _events.value = emptyList()
    }
}
