package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.material3.SnackbarVisuals

/**
 * Visuals for a snackbar should summarize visually what it is for ([message],
 * [actionLabel]) as well for how long ([duration]).
 */
internal interface AmaliaSnackbarVisuals : SnackbarVisuals {
    /**
     * Identifies what the button does, independent of its localized label.
     */
    val actionType: ActionType

    enum class ActionType {
        Retry,
        Abort,
        Confirm
    }
}
