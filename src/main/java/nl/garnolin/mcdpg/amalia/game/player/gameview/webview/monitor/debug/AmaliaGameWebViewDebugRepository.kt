/*
 * Holds the current game's debug data in a StateFlow that observers read through data. initConfig
 * must come first: until it is called, every update method leaves Idle as it is. Each update
 * copies the snapshot with one field changed, and the event lists only grow by appending.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

/**
 * Keeps the debug data of the game being played; a new game (initConfig) starts it over.
 */
public class AmaliaGameWebViewDebugRepository {
    /**
     * Starts Idle so that data has a value before any game.
     */
    private val state = MutableStateFlow<AmaliaGameWebViewDebugState>(AmaliaGameWebViewDebugState.Idle)

    public val data: StateFlow<AmaliaGameWebViewDebugState> = state.asStateFlow()

    /**
     * Replaces any earlier snapshot outright, so the web view state and both event lists return to
     * their defaults.
     */
    public fun initConfig(config: AmaliaGameConfig) {
        state.value = AmaliaGameWebViewDebugState.Ready(AmaliaGameWebViewDebugData(gameConfig = config))
    }

    public fun updateWebViewState(webViewState: AmaliaGameWebViewDebugData.WebViewState) {
        updateData { it.copy(webViewState = webViewState) }
    }

    /**
     * Appends, so events keep their arrival order and duplicates are kept.
     */
    public fun addPgsdkEventReceived(event: String) {
        updateData { it.copy(pgsdkEventsReceived = it.pgsdkEventsReceived + event) }
    }

    public fun addPgsdkEventSent(event: String) {
        updateData { it.copy(pgsdkEventsSent = it.pgsdkEventsSent + event) }
    }

    /**
     * Does nothing before initConfig.
     */
    private fun updateData(change: (AmaliaGameWebViewDebugData) -> AmaliaGameWebViewDebugData) {
        // update retries on contention, so change may run more than once and must have no side
        // effects.
        state.update { current ->
            if (current is AmaliaGameWebViewDebugState.Ready) AmaliaGameWebViewDebugState.Ready(change(current.data)) else current
        }
    }
}
