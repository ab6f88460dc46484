/*
 * Maps a failure to snackbar visuals. Only a throwable equal to
 * AmaliaNetworkException.NetworkError gets the no-internet message; every other throwable falls
 * back to the generic retry error.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

internal class AmaliaSnackbarVisualsFactory(private val stringProvider: StringProvider) {

    fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
        return if (e == AmaliaNetworkException.NetworkError) {
            NoInternetSnackbarVisuals(stringProvider)
        } else {
            GenericRetryErrorSnackbarVisuals(stringProvider)
        }
    }
}
