/*
 * Turns a failure into a long Toast whose text comes from the StringProvider. An
 * AmaliaAudioNetworkException gets the short network message, and every other Throwable gets the
 * generic error message.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.auth

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException

class PodcastAuthGateToastFactory(
    private val context: Context,
    private val stringProvider: StringProvider
) {
    fun createFrom(error: Throwable): Toast {
        val errorMessage = when (error is AmaliaAudioNetworkException) {
            true -> StringKey.Common.Error.NetworkShort
            false -> StringKey.Common.Error.Generic
        }
        return createToast(errorMessage)
    }

    private fun createToast(errorMessage: StringKey): Toast {
        // The Toast is only built here; the caller must call show().
        return Toast.makeText(context, stringProvider.getString(errorMessage), Toast.LENGTH_LONG)
    }
}
