/*
 * Fixed snackbar visuals for a rejected ad reward: a long snackbar with a Confirm action and a
 * dismiss button.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

class RewardRejectedSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    /**
     * The strings are resolved once at construction and stored; the remaining properties are
     * constant getters.
     */
    override val actionLabel: String? =
        stringProvider.getString(StringKey.Common.Label.Confirm)
    override val actionType: AmaliaSnackbarVisuals.ActionType
        get() = AmaliaSnackbarVisuals.ActionType.Confirm
    /**
     * Long rather than Indefinite, so this snackbar goes away on its own.
     */
    override val duration: SnackbarDuration
        get() = SnackbarDuration.Long
    override val message: String =
        stringProvider.getString(StringKey.Media.Game.Error.RewardRejected)
    override val withDismissAction: Boolean
        get() = true
}
