package nl.garnolin.mcdpg.amalia.player.common.exception

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

/**
 * The texts that the players show for a failure: no connection, a video without streams, or the
 * generic message; an HTTP failure also gives its status code.
 */
fun Throwable.toHumanReadable(stringProvider: StringProvider): HumanReadableErrorMessage {
    val messageKey = when (this) {
        is AmaliaNetworkException.NetworkError, is AmaliaAudioNetworkException -> StringKey.Common.Error.NetworkLong
        is AmaliaVideoNoStreamsException -> StringKey.Common.Error.VideoNotFound
        else -> StringKey.Common.Error.Generic
    }
    return HumanReadableErrorMessage(
        title = null,
        message = stringProvider.getString(messageKey),
        buttonText = stringProvider.getString(StringKey.Common.Label.Understood),
        errorCode = (this as? AmaliaNetworkException.HttpError)?.code,
    )
}
