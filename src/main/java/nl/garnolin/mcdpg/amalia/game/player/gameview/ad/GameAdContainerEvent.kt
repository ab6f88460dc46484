package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

/**
 * What the ad container reports to the game container.
 */
internal sealed interface GameAdContainerEvent {
    data object FirstTimeReady : GameAdContainerEvent
    data object Completed : GameAdContainerEvent

    sealed interface Error : GameAdContainerEvent {
        data class Exception(val exception: Throwable) : Error
        data object Generic : Error
    }
}
