/*
 * Tells whether debug data exists yet: Idle before the first game, Ready with its snapshot
 * afterwards.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

public sealed interface AmaliaGameWebViewDebugState {
    /**
     * No game has been started yet.
     */
    public data object Idle : AmaliaGameWebViewDebugState

    public data class Ready(val data: AmaliaGameWebViewDebugData) : AmaliaGameWebViewDebugState
}
