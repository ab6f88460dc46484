package nl.garnolin.mcdpg.amalia.video.ui.data.error

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource

/**
 * Lets the host app replace the message the video player shows for a failure.
 */
interface MCDPGVideoUiErrorMessageTransformer {
    /**
     * @return the message to show, or null to keep the player's own message
     */
    fun transform(exception: MCDPGVideoUiException, source: VideoAmaliaMediaSource): String?
}
