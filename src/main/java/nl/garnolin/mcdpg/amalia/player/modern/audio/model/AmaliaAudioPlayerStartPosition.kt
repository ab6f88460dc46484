package nl.garnolin.mcdpg.amalia.player.modern.audio.model

/**
 * Where a play starts: where the listener left off, or at the start.
 */
enum class AmaliaAudioPlayerStartPosition {
    Resume,
    Beginning,
}
