package nl.garnolin.mcdpg.amalia.player.modern.core.statemachine

/**
 * Holds the state of one player and moves it on for each action.
 */
interface AmaliaPlayerStateMachine {
    fun dispose()
}
