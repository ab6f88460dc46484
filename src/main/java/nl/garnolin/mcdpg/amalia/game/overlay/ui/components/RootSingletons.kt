/*
 * Keeps one shared composable that draws the given SnackbarData with AmaliaSnackbar, fitting any
 * slot that expects a (SnackbarData) -> Unit composable.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar

@Suppress("all")
@PublishedApi
internal object RootSingletons {
    @JvmField
    val lambda1: @Composable (SnackbarData) -> Unit = @Composable { snackBarData ->
        AmaliaSnackbar(snackBarData)
    }
}
