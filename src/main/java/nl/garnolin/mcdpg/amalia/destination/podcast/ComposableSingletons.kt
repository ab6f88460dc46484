package nl.garnolin.mcdpg.amalia.destination.podcast

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaSnackbar

// Snackbar content shown by the snackbar host of Root.
internal val rootSnackbarContent: @Composable (SnackbarData) -> Unit = { snackBarData ->
    AmaliaSnackbar(snackBarData)
}
