package nl.garnolin.mcdpg.amalia.player.modern.video.model

/**
 * Tells ad playback apart from the main video content.
 */
internal enum class AmaliaVideoContentType {
    AD,
    VIDEO,
}
