/*
 * Builds a long toast for a game that failed to open, choosing the message by the error's type.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

/**
 * Makes the toast that tells the user a game could not be opened.
 */
class ErrorToastFactory(
    private val context: Context,
    private val stringProvider: StringProvider
) {
    fun createFrom(error: Throwable): Toast {
        // Only AmaliaNetworkException.NetworkError gets the short network message; any other
        // throwable gets the generic one.
        val errorMessage = when (error is AmaliaNetworkException.NetworkError) {
            true -> StringKey.Common.Error.NetworkShort
            false -> StringKey.Common.Error.Generic
        }
        // The toast is returned unshown; the caller must call show.
        return Toast.makeText(context, stringProvider.getString(errorMessage), Toast.LENGTH_LONG)
    }
}
