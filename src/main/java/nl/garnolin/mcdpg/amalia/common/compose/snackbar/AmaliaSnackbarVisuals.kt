package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

/**
 * Extension of [SnackbarVisuals].
 *
 * Defines properties related to the visuals and type of action inside the snackbar.
 */
interface AmaliaSnackbarVisuals : SnackbarVisuals {

    /**
     * Enum that defines what type of action is being performed.
     */
    enum class ActionType {

        /**
         * Retry the action that caused the error.
         */
        Retry,

        /**
         * Abort the action that caused the error.
         */
        Abort,

        /**
         * Confirm the error information.
         */
        Confirm
    }

    /**
     * Null does not hide the action button in AmaliaSnackbar; it only leaves the label empty.
     */
    override val actionLabel: String?

    /**
     * Action type that is being performed.
     */
    val actionType: ActionType

    /**
     * Passed to showSnackbar by the launcher, so it decides how long before onConsumed runs.
     */
    override val duration: SnackbarDuration

    override val message: String

    override val withDismissAction: Boolean
}
