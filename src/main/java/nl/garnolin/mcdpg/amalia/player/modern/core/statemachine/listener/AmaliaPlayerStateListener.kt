package nl.garnolin.mcdpg.amalia.player.modern.core.statemachine.listener

/**
 * Listens to the states [S] of a player's state machine; each player type names its own callback.
 */
interface AmaliaPlayerStateListener<S>
