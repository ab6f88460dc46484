package nl.garnolin.mcdpg.amalia.video.ui.data.error

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * A failure that the video player shows to the user.
 */
sealed class MCDPGVideoUiException(message: String, cause: Throwable? = null) : AmaliaException(message, cause) {

    /**
     * The video platform does not know the requested video (any more).
     */
    class VideoNotFoundException(cause: Throwable? = null) : MCDPGVideoUiException("Video not found", cause)
}
