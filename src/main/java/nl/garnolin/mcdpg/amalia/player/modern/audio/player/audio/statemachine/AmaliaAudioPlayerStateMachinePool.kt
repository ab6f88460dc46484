/*
 * Keeps one state machine per media id and, when it creates one itself, attaches a
 * history-persisting listener and a tracking listener to it, both built for that machine's
 * playable. Callers either look a machine up by id, get or create one from a playable, or store a
 * ready-made one under an id. dispose shuts down every stored machine and then empties the pool.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachineFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.observer.AmaliaAudioPlayerModernTrackingStateObserver

internal class AmaliaAudioPlayerStateMachinePool(
    private val stateMachineFactory: AmaliaAudioPlayerStateMachineFactory,
    private val persistHistoryStateObserverFactory: PersistHistoryStateObserverFactory,
    private val trackingStateObserverFactory: AmaliaAudioPlayerModernTrackingStateObserver.Factory
) {

    /**
     * Keyed by media id, so the pool holds at most one machine per id.
     */
    private val stateMachines: MutableMap<String, AmaliaAudioPlayerStateMachine> = mutableMapOf()

    private fun createStateMachine(playable: AmaliaAudioPlayable): AmaliaAudioPlayerStateMachine {
        val stateMachine = stateMachineFactory.create(playable)
        // Listeners are added before the machine is returned, so they are in place before any
        // caller can drive it.
        createUniversalStateListeners(stateMachine).forEach { stateListener ->
            stateMachine.addStateListener(stateListener)
        }
        return stateMachine
    }

    private fun createUniversalStateListeners(stateMachine: AmaliaAudioPlayerStateMachine): List<AmaliaAudioPlayerStateListener> {
        val playable = stateMachine.playable
        return listOf(
            persistHistoryStateObserverFactory.create(playable),
            trackingStateObserverFactory.create(playable)
        )
    }

    /**
     * Returns a copy of the values, so later puts or dispose do not change a list already handed
     * out.
     */
    val all: List<AmaliaAudioPlayerStateMachine> get() = stateMachines.values.toList()

    fun getStateMachine(mediaId: String) = stateMachines[mediaId]

    /**
     * Looks up by playable.mediaId, so a later call with a different playable of the same id gets
     * the existing machine and that playable is ignored; the factory and listeners run only on a
     * miss.
     */
    fun getOrCreateStateMachine(playable: AmaliaAudioPlayable) = stateMachines.getOrPut(playable.mediaId) { createStateMachine(playable) }

    /**
     * Overwrites any machine already stored under mediaId without disposing it, and adds no
     * listeners.
     */
    fun putStateMachine(mediaId: String, stateMachine: AmaliaAudioPlayerStateMachine) {
        stateMachines[mediaId] = stateMachine
    }

    fun dispose() {
        stateMachines.values.forEach { stateMachine ->
            stateMachine.dispose()
        }
        // Cleared only after each machine is disposed, so no machine leaves the pool undisposed.
        stateMachines.clear()
    }
}
