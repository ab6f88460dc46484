/*
 * Signals a game ad sends its container: readiness (first and later), loading, completion, and
 * errors with or without a throwable.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

/**
 * What a game ad reports to its container.
 */
internal sealed interface GameAdEvent {
    data object FirstTimeReady : GameAdEvent
    data object Ready : GameAdEvent
    data object Loading : GameAdEvent
    data object Completed : GameAdEvent

    sealed interface Error : GameAdEvent {
        data class Exception(val exception: Throwable) : Error
        data object Generic : Error
    }
}
