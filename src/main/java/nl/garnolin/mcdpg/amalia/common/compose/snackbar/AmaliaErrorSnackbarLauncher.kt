/*
 * Shows an error snackbar on the shared snackbar host state and turns the user's response into a
 * retry or back navigation. After the snackbar ends, whatever the result, it reports the visuals
 * as consumed.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun AmaliaErrorSnackbarLauncher(
    visuals: AmaliaSnackbarVisuals?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: () -> Unit
) {
    // A null value shows nothing and starts no effect.
    visuals ?: return

    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    LaunchedEffect(snackbarHostState, visuals, onRetry) {
        val result = snackbarHostState.showSnackbar(
            message = visuals.message,
            actionLabel = visuals.actionLabel,
            duration = visuals.duration
        )
        if (result == SnackbarResult.ActionPerformed) {
            when (visuals.actionType) {
                AmaliaSnackbarVisuals.ActionType.Retry -> onRetry()
                AmaliaSnackbarVisuals.ActionType.Abort -> onBack()
                else -> {}
            }
        }
        // This runs after a timeout, a dismissal or an action, so the caller can clear the
        // visuals. It does not run if the effect is cancelled while the snackbar is still showing.
        onConsumed()
    }
}
