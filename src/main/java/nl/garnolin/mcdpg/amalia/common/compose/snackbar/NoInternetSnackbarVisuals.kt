/*
 * Describes the snackbar shown when there is no internet connection. It pairs the Retry label with
 * the short network error message and stays on screen until acted upon.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

class NoInternetSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Retry
    override val actionLabel: String? = stringProvider.getString(StringKey.Common.Label.Retry)
    override val message: String = stringProvider.getString(StringKey.Common.Error.NetworkShort)
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
    override val withDismissAction: Boolean = false
}
