package nl.garnolin.mcdpg.amalia.player.modern.video.model

/**
 * The controls that a video is shown with: the default skin or the Ziggo skin.
 */
enum class AmaliaVideoSkinType {
    DEFAULT,
    ZIGGO,
}
