/*
 * Copies each queue-availability value from the queue calculator into the view model's snapshot
 * state hasQueue.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import kotlinx.coroutines.flow.FlowCollector

internal class HasQueueCollector(
    private val viewModel: CurrentAudioViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.hasQueue = value
    }
}
