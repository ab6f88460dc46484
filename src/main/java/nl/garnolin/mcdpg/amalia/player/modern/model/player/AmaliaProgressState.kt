package nl.garnolin.mcdpg.amalia.player.modern.model.player

/**
 * A playback state that carries progress.
 */
interface AmaliaProgressState {
    val progress: AmaliaProgress
}
