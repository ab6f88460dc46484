/*
 * Keeps the audio queue in a state flow, readable as a snapshot through get or observed through
 * queueFlow.
 */
package nl.garnolin.mcdpg.amalia.audio.queue

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem

class AmaliaAudioQueueHolder {
    private val queueFlowMutable = MutableStateFlow(emptyList<AmaliaAudioQueueItem>())
    val queueFlow: StateFlow<List<AmaliaAudioQueueItem>> = queueFlowMutable.asStateFlow()

    fun get(): List<AmaliaAudioQueueItem> {
        return queueFlowMutable.value
    }

    /**
     * Replaces the whole list; a list equal to the current one emits nothing.
     */
    fun set(newQueue: List<AmaliaAudioQueueItem>) {
        queueFlowMutable.value = newQueue
    }
}
