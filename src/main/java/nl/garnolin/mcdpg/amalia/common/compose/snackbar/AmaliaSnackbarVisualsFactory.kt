/*
 * Turns a thrown error into the snackbar content to show: a network error gets the no-internet
 * message, and every other throwable gets the generic error message.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

class AmaliaSnackbarVisualsFactory(private val stringProvider: StringProvider) {
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals =
        if (e == AmaliaNetworkException.NetworkError) {
            NoInternetSnackbarVisuals(stringProvider)
        } else {
            GenericRetryErrorSnackbarVisuals(stringProvider)
        }
}
