/*
 * Lets composables share one SnackbarHostState through composition instead of passing it down as a
 * parameter.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalAmaliaSnackbarHostState: ProvidableCompositionLocal<SnackbarHostState> =
    compositionLocalOf { SnackbarHostState() }
