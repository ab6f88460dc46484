/*
 * Fixed snackbar visuals for a game publication that cannot be found: an indefinite snackbar with
 * a go-back Abort action and no dismiss button.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

class NotFoundSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    /**
     * The label and message are read from stringProvider once, at construction; the other
     * properties are constant getters.
     */
    override val actionLabel: String? =
        stringProvider.getString(StringKey.Common.Label.GoBack)
    override val actionType: AmaliaSnackbarVisuals.ActionType
        get() = AmaliaSnackbarVisuals.ActionType.Abort
    override val duration: SnackbarDuration
        get() = SnackbarDuration.Indefinite
    override val message: String =
        stringProvider.getString(StringKey.Media.Game.Error.NotFound)
    override val withDismissAction: Boolean
        get() = false
}
