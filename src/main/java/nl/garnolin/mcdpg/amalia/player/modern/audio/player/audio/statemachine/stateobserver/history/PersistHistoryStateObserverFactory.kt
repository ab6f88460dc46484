/*
 * Builds one PersistHistoryStateObserver per playable and hands each the repository and mapper
 * held here, so callers supply only the playable.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper

internal class PersistHistoryStateObserverFactory(
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val historyEntityMapper: PlayableHistoryMapper,
) {
    /**
     * Returns a new observer on every call; nothing is cached, so two calls for the same playable
     * give two separate observers.
     */
    fun create(playable: AmaliaAudioPlayable): PersistHistoryStateObserver =
        PersistHistoryStateObserver(playable, playerHistoryRepository, historyEntityMapper)
}
