package nl.garnolin.mcdpg.amalia.video.modern.ui.view.model

import nl.garnolin.mcdpg.amalia.video.modern.ui.view.VideoView

/**
 * Callback interface for fullscreen.
 */
public interface VideoFullscreenDelegate {
    /**
     * Will be called when fullscreen is desired.
     *
     * @param view the [VideoView] that wishes to enter fullscreen
     * @return 'true' if successful
     */
    public fun enterFullscreen(view: VideoView): Boolean

    /**
     * Will be called when exiting fullscreen is desired.
     *
     * @param view the [VideoView] that wishes leave fullscreen
     * @return 'true' if successful
     */
    public fun exitFullscreen(view: VideoView): Boolean
}
