/*
 * Turns a content request's failure into the exception that the players report, with the media
 * type in its message.
 */
package nl.garnolin.mcdpg.amalia.player.common.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

/**
 * Turns what a content request threw into the [AmaliaException] that the players report.
 */
class AmaliaNetworkExceptionMapper {

    enum class Type { Audio, Video }

    /**
     * HttpError must be matched before AmaliaException, its supertype. For Video, a 404 gives
     * "Video not found", a 500 passes through unchanged, and IOException("timeout") gives "Video
     * could not be loaded: timeout".
     */
    fun toAmaliaException(throwable: Throwable, type: Type): AmaliaException = when (throwable) {
        is AmaliaNetworkException.HttpError ->
            if (throwable.code == HTTP_NOT_FOUND) AmaliaException("$type not found", throwable) else throwable
        is AmaliaException -> throwable
        else -> AmaliaException("$type could not be loaded: ${throwable.message}", throwable)
    }

    fun toAudioAmaliaException(throwable: Throwable): AmaliaException = toAmaliaException(throwable, Type.Audio)

    private companion object {
        const val HTTP_NOT_FOUND = 404
    }
}
