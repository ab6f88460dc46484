/*
 * Describes the snackbar shown for an unspecified failure. It reads the Retry label and the
 * generic error message from the given StringProvider once, at construction.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

class GenericRetryErrorSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Retry
    override val actionLabel: String? = stringProvider.getString(StringKey.Common.Label.Retry)
    override val message: String = stringProvider.getString(StringKey.Common.Error.Generic)
    /**
     * An indefinite duration with no dismiss action keeps the snackbar on screen until the Retry
     * action is taken or code dismisses it.
     */
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
    override val withDismissAction: Boolean = false
}
