package nl.garnolin.mcdpg.amalia.video.modern.ui.model

/**
 * The host switches fullscreen; each call returns a Boolean result.
 */
interface AmaliaVideoFullscreenDelegate {

    /**
     * Called to enter fullscreen mode.
     */
    fun enterFullscreen(): Boolean

    /**
     * Called to exit fullscreen mode.
     */
    fun exitFullscreen(): Boolean
}
