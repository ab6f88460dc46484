/*
 * Events the game container raises to its host: closing, a wrapped AmaliaGameException, the game
 * loaded, and in-game start, completion, result and progress. Result and progress carry
 * AmaliaInGameStatusData.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

/**
 * What the game container tells its host.
 */
public sealed interface AmaliaGameEvent {
    public data object Close : AmaliaGameEvent
    public data class Error(val error: AmaliaGameException) : AmaliaGameEvent
    public data object GameLoaded : AmaliaGameEvent
    public data object InGameStarted : AmaliaGameEvent
    public data object InGameCompleted : AmaliaGameEvent
    public data class InGameResult(val data: AmaliaInGameStatusData) : AmaliaGameEvent
    public data class InGameProgress(val data: AmaliaInGameStatusData) : AmaliaGameEvent
}
