/*
 * Marks whether the content being played is an advertisement or the main video.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.model

enum class AmaliaVideoContentType {
    AD,
    VIDEO,
}
