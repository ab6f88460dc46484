/*
 * Builds the snackbar for AmaliaNetworkException.NetworkError. It has the same Retry action,
 * try-again label, no dismiss button and Indefinite duration as the generic error, but shows the
 * short network error message. Strings are resolved once, when the factory constructs it.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.material3.SnackbarDuration

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

internal class NoInternetSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val withDismissAction = false
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Retry
    override val actionLabel = stringProvider.getString(StringKey.ErrorAction.TRY_AGAIN)
    override val message = stringProvider.getString(StringKey.Error.NETWORK_SHORT)
    override val duration = SnackbarDuration.Indefinite
}
