package nl.garnolin.mcdpg.amalia.player.modern.core.mapping

import androidx.media3.common.PlaybackException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType

/**
 * Turns a media player's error into the SDK's exception, naming the kind of media and the error.
 */
class AmaliaPlaybackExceptionMapper {
    fun mapToAmaliaException(exception: PlaybackException, type: PlaybackType): AmaliaException =
        AmaliaException("Playback of $type failed: ${exception.errorCodeName}", exception)
}
