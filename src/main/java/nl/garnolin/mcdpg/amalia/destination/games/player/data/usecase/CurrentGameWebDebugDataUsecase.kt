/*
 * Narrows the debug repository's state stream to ready states whose game config has the configured
 * session id, and turns the game config of the first such state into a string map for logs via the
 * converter. The cast in map holds because filter only passes ready states.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameConfigLogConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugState

class CurrentGameWebDebugDataUsecase(
    config: GamePlayerConfig,
    debugRepository: AmaliaGameWebViewDebugRepository,
    private val logConverter: GameConfigLogConverter
) {
    // Only ready states that belong to the session of the configured game
    val data: Flow<AmaliaGameWebViewDebugState.Ready> = debugRepository.data
        .filter { it is AmaliaGameWebViewDebugState.Ready && it.data.gameConfig.sessionId == config.sessionId }
        .map { it as AmaliaGameWebViewDebugState.Ready }

    /**
     * Suspends until a matching state is emitted. If the flow completes with no match, it returns
     * an empty map, not null.
     */
    suspend fun getDebugLog(): Map<String, String> = data.firstOrNull()
        ?.data
        ?.gameConfig
        ?.let { logConverter.from(it) } ?: emptyMap()
}
