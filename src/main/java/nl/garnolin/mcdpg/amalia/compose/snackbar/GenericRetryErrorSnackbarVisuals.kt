/*
 * Builds the fallback error snackbar: the default error message with a try-again Retry action and
 * no dismiss button. Its duration is Indefinite, so it stays until acted on or dismissed from
 * code. Both strings are resolved once, at construction.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.material3.SnackbarDuration

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

internal class GenericRetryErrorSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val withDismissAction = false
    override val actionType = AmaliaSnackbarVisuals.ActionType.Retry
    override val actionLabel = stringProvider.getString(StringKey.ErrorAction.TRY_AGAIN)
    override val message = stringProvider.getString(StringKey.Error.DEFAULT)
    override val duration = SnackbarDuration.Indefinite
}
